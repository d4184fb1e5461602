/*
 * Tests the text screen. Typed text, the style buttons and the colour picker restyle the preview,
 * and the activity's done button turns the text layout into a bitmap sticker on the editor. The
 * background button puts a picked gallery picture behind the text. An editor is built first
 * because the sticker is looked for in its pictureLyt. Touches reach LineColorPicker as real
 * MotionEvents, so its segment arithmetic is exercised.
 */
package com.belbera.nature.photo.frame.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbera.nature.photo.frame.MasterActivity;
import com.belbera.nature.photo.frame.Photos;
import com.belbera.nature.photo.frame.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextActivityTest {

	private MasterActivity editor;
	private TextActivity text;
	private TextView preview;

	@Before
	public void open() {
		editor = Robolectric.buildActivity(MasterActivity.class).setup().get();
		text = Robolectric.buildActivity(TextActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		preview = text.findViewById(R.id.signaturePreview);
	}

	/** Touches the picker in the middle of segment i and returns that segment's colour. */
	private int touchColor(int i) {
		View picker = text.findViewById(R.id.picker);
		// Aims at the centre of segment i. With 12 colours on a 600-pixel picker, i = 2 gives x =
		// 600 × 2.5 / 12 = 125, which onTouchEvent maps back as (int)(125 × 12 / 600) = 2. Aiming
		// at the centre keeps truncation from landing in a neighbouring segment.
		float x = picker.getWidth() * (i + 0.5f) / ColorPalette.colors.length;
		long now = SystemClock.uptimeMillis();
		// One ACTION_DOWN is enough, because onTouchEvent selects on any event and calls the
		// listener at once. Only x counts, since the picker never reads y.
		picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
		// Returns the palette entry instead of asking the picker, so a wrong segment index shows
		// up as a colour mismatch.
		return ColorPalette.colors[i];
	}

	/**
	 * The field's done button copies the text into the preview. emptyTextFieldChangesNothing
	 * expects an empty string to leave the preview as it was.
	 */
	private void enter(String words) {
		((EditText) text.findViewById(R.id.editfield)).setText(words);
		text.findViewById(R.id.btn_editText_done).performClick();
	}

	@Test
	public void stickerWithTextStyleAndPickedColourReachesTheEditor() {
		enter("Hello");
		text.findViewById(R.id.boldBtn).performClick();
		int color = touchColor(2);
		// Lets updates posted by the button and the touch land before the preview is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Hello", preview.getText().toString());
		assertEquals(Typeface.BOLD, preview.getTypeface().getStyle());
		assertEquals(color, preview.getCurrentTextColor());

		RelativeLayout picture = editor.findViewById(R.id.pictureLyt);
		int before = picture.getChildCount();
		text.findViewById(R.id.btn_activity_done).performClick();
		assertEquals(before + 1, picture.getChildCount());
		Bitmap sticker = ((BitmapDrawable) ((ImageView) picture.getChildAt(before)).getDrawable())
				.getBitmap();
		// The sticker is a rendering of textlyt, so its width must equal that layout's width.
		assertEquals(text.findViewById(R.id.textlyt).getWidth(), sticker.getWidth());
		// Looks for an exact pixel of the picked colour, so at least one text pixel must carry it
		// unblended after antialiasing.
		assertTrue(contains(sticker, color));
		assertTrue(text.isFinishing());
	}

	/**
	 * Scans row by row and stops at the first match. With no match it visits every pixel and
	 * returns false.
	 */
	private static boolean contains(Bitmap bitmap, int color) {
		for (int y = 0; y < bitmap.getHeight(); y++) {
			for (int x = 0; x < bitmap.getWidth(); x++) {
				if (bitmap.getPixel(x, y) == color) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void emptyTextFieldChangesNothing() {
		String before = preview.getText().toString();
		enter("");
		assertEquals(before, preview.getText().toString());
	}

	@Test
	public void pickerTouchGoesToTextColourOrToBackgroundWhenChosen() {
		int textColor = touchColor(3);
		assertEquals(textColor, preview.getCurrentTextColor());

		// Once the background radio is chosen, the next touch recolours the preview's background,
		// and the text colour picked earlier must stay unchanged.
		text.findViewById(R.id.bgColorRadio).performClick();
		int bgColor = touchColor(5);
		// The ColorDrawable cast expects the background to be set as a plain colour.
		assertEquals(bgColor, ((ColorDrawable) preview.getBackground()).getColor());
		assertEquals(textColor, preview.getCurrentTextColor());
	}

	@Test
	public void backgroundSetsThePickedPictureBehindTheText() throws Exception {
		String path = Photos.write(text, 40, 30, Color.GREEN);
		text.findViewById(R.id.btn_background).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(text).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// Request code 1 is the one this screen answers with a background picture.
		// Photos.inGallery makes the returned Uri resolve to the 40×30 green PNG written above.
		assertEquals(1, pick.requestCode);
		shadowOf(text).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Photos.inGallery(path)));

		Bitmap background = ((BitmapDrawable) text.findViewById(R.id.mlayout).getBackground())
				.getBitmap();
		// The background is expected to be a square whose side is the display width, whatever the
		// source size. Since the source is solid green, its centre pixel must be green too.
		int side = text.getResources().getDisplayMetrics().widthPixels;
		assertEquals(side, background.getWidth());
		assertEquals(side, background.getHeight());
		assertEquals(Color.GREEN, background.getPixel(side / 2, side / 2));
	}
}
