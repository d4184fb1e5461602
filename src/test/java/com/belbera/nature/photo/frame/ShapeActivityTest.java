/*
 * Exercises ShapeActivity opened on a 400×300 red PNG, with a MasterActivity built first because
 * stickers are looked for in its pictureLyt. One test masks the photo with a shape button and
 * expects the masked bitmap as the editor's newest sticker. The other sends the photo through
 * CropImage and expects the square result to be shown and handed over the same way.
 */
package com.belbera.nature.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import eu.janmuller.android.simplecropimage.CropImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeActivityTest {

	private MasterActivity editor;
	private ShapeActivity shape;
	private String photoPath;

	@Before
	public void openWithAPhoto() throws Exception {
		editor = Robolectric.buildActivity(MasterActivity.class).setup().get();
		photoPath = Photos.write(editor, 400, 300, Color.RED);
		shape = Robolectric.buildActivity(ShapeActivity.class,
				new Intent().putExtra("mImageUri", photoPath)).setup().get();
	}

	/**
	 * Reads back the bitmap shown in mainImage; the cast fails if that image holds anything other
	 * than a BitmapDrawable.
	 */
	private Bitmap shown() {
		ImageView main = shape.findViewById(R.id.mainImage);
		return ((BitmapDrawable) main.getDrawable()).getBitmap();
	}

	/**
	 * MasterActivity.addSticker appends a new ImageView, so the last child of pictureLyt is the
	 * sticker added most recently.
	 */
	private Bitmap lastSticker() {
		RelativeLayout picture = editor.findViewById(R.id.pictureLyt);
		ImageView sticker = (ImageView) picture.getChildAt(picture.getChildCount() - 1);
		return ((BitmapDrawable) sticker.getDrawable()).getBitmap();
	}

	@Test
	public void shapeButtonMasksThePhotoAndDonePutsItOnTheEditor() {
		// Runs any AsyncTask work inline, and idling the looper then delivers posted results, so
		// the masked image is in place before it is read.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		shape.findViewById(R.id.btn1).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		Bitmap masked = shown();
		// On the 400×300 red source, the centre pixel stays opaque red while corner (0,0) is fully
		// transparent, showing the area outside the shape was cut away.
		assertEquals(Color.RED, masked.getPixel(masked.getWidth() / 2, masked.getHeight() / 2));
		assertEquals(0, Color.alpha(masked.getPixel(0, 0)));

		shape.findViewById(R.id.btn_done).performClick();
		assertTrue(lastSticker().sameAs(masked));
		assertTrue(shape.isFinishing());
	}

	@Test
	public void cropStartsCropImageWithThePhotoAndItsResultIsShownAndHandedOver() {
		shape.findViewById(R.id.btn_crop).performClick();
		ShadowActivity.IntentForResult request = shadowOf(shape).getNextStartedActivityForResult();
		assertEquals(CropImage.class.getName(), request.intent.getComponent().getClassName());
		assertEquals(photoPath, request.intent.getStringExtra("image-path"));

		// CropImage does all its work in onCreate. At a 1:1 aspect, its default when the extras
		// are absent, a 400×300 image gives width = min(400, 300) = 300 and a 300×300 region at
		// offset (50, 0). It writes that region as a JPEG to the cache folder and finishes with
		// RESULT_OK.
		CropImage crop = Robolectric.buildActivity(CropImage.class, request.intent).setup().get();
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		// The crop's own result intent, which carries the new file's path in "image-path", is fed
		// back to ShapeActivity as the crop screen's answer.
		shadowOf(shape).receiveResult(request.intent, Activity.RESULT_OK,
				shadowOf(crop).getResultIntent());

		Bitmap cropped = shown();
		// Equal width and height show the square crop reached mainImage.
		assertEquals(cropped.getWidth(), cropped.getHeight());
		shape.findViewById(R.id.btn_done).performClick();
		assertTrue(lastSticker().sameAs(cropped));
	}
}
