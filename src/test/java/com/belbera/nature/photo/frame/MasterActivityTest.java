/*
 * Drives the editor under Robolectric with native graphics, always opened on template position 1.
 * One test follows a gallery pick through onActivityResult to the ShapeActivity start. The other
 * checks that save writes a JPEG the size of the picture layout and hands its file Uri to
 * ShareActivity.
 */
package com.belbera.nature.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MasterActivityTest {

	private MasterActivity editor;

	@Before
	public void open() {
		// Position 1 indexes AppConstants.templateThumbIds, so it must stay below that array's
		// length of 3. setup() runs create, start and resume, and idling the main looper then runs
		// any work posted during start-up.
		editor = Robolectric.buildActivity(MasterActivity.class,
				new Intent().putExtra("position", 1)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void photoStartsShapeActivityWithThePickedFilesPath() throws Exception {
		// Photos.inGallery makes the content Uri answer the DATA query with this path, so the
		// editor's cursor lookup yields exactly the written file's path.
		String path = Photos.write(editor, 40, 30, Color.BLUE);
		Uri picked = Photos.inGallery(path);

		editor.findViewById(R.id.btn_photo).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
		// Delivering RESULT_OK for the same intent reaches onActivityResult with request code 1.
		// Any other result code would start nothing, and getNextStartedActivity below would return
		// null.
		shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

		Intent shape = shadowOf(editor).getNextStartedActivity();
		assertEquals(ShapeActivity.class.getName(), shape.getComponent().getClassName());
		assertEquals(path, shape.getStringExtra("mImageUri"));
	}

	@Test
	public void saveWritesAJpegOfThePictureAndOpensTheShareScreen() {
		editor.findViewById(R.id.btn_save).performClick();

		Intent share = shadowOf(editor).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		// The extra holds Uri.fromFile(file).toString(), so parsing it and taking getPath gives
		// back the file on disk.
		File saved = new File(Uri.parse(share.getStringExtra("mImageUri")).getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(),
				editor.getString(R.string.app_name)), saved.getParentFile());
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inJustDecodeBounds reads only the header, giving the mime type and size without decoding
		// pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(saved.getPath(), options);
		assertEquals("image/jpeg", options.outMimeType);
		View picture = editor.findViewById(R.id.pictureLyt);
		// The saved bitmap is created at pictureLyt's own width and height, so the JPEG's
		// dimensions must match them exactly.
		assertEquals(picture.getWidth(), options.outWidth);
		assertEquals(picture.getHeight(), options.outHeight);
	}
}
