package com.belbera.nature.photo.frame;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belbera.nature.photo.frame.text.TextActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The editor: shows the chosen template as the frame of the picture, takes the stickers that
 * ShapeActivity and TextActivity hand back, and saves the picture for ShareActivity.
 */
public class MasterActivity extends Activity implements View.OnClickListener {

	/**
	 * Each onCreate sets this to the newest editor; it stays null until the first one is created.
	 */
	private static MasterActivity instance;
	RelativeLayout pictureLayout;

	public static MasterActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_master);
		// The frame below needs the "position" extra to be a valid index into templateThumbIds;
		// when the extra is missing it is 0.
		pictureLayout = findViewById(R.id.pictureLyt);
		((ImageView) findViewById(R.id.frameImage)).setImageResource(
				AppConstants.templateThumbIds[getIntent().getIntExtra("position", 0)]);
		findViewById(R.id.btn_photo).setOnClickListener(this);
		findViewById(R.id.btn_text).setOnClickListener(this);
		findViewById(R.id.btn_save).setOnClickListener(this);
	}

	/** Puts the bitmap on the picture as a new image on top, centred. */
	public void addSticker(Bitmap bitmap) {
		ImageView sticker = new ImageView(this);
		sticker.setImageBitmap(bitmap);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// addView appends, so each new sticker draws over the frame and over earlier stickers.
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		pictureLayout.addView(sticker, lp);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_photo:
			// Request code 1 is the only code onActivityResult handles.
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
			break;
		case R.id.btn_text:
			startActivity(new Intent(MasterActivity.this, TextActivity.class));
			break;
		case R.id.btn_save:
			savePicture();
			break;
		}
	}

	/** Writes the frame and its stickers as a JPEG into the app's folder and opens the share screen. */
	private void savePicture() {
		// The bitmap copies the layout's current size, so the picture must already be laid out
		// with a nonzero width and height.
		Bitmap picture = Bitmap.createBitmap(pictureLayout.getWidth(),
				pictureLayout.getHeight(), Bitmap.Config.ARGB_8888);
		pictureLayout.draw(new Canvas(picture));
		File folder = new File(Environment.getExternalStorageDirectory(),
				getString(R.string.app_name));
		folder.mkdirs();
		// The millisecond timestamp gives each save its own file name.
		File file = new File(folder, "frame_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			// ShareActivity receives the file Uri as a string under "mImageUri".
			startActivity(new Intent(MasterActivity.this, ShareActivity.class)
					.putExtra("mImageUri", Uri.fromFile(file).toString()));
		} catch (IOException e) {
			// If the write fails, the share screen is not opened.
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 maps the picked gallery picture to its file path through the DATA column.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			String[] filePath = { MediaStore.Images.Media.DATA };
			// The resolver must answer the DATA column for the picked Uri.
			Cursor c = getContentResolver().query(data.getData(), filePath, null, null, null);
			// Only the first row is read.
			c.moveToFirst();
			String picturePath = c.getString(c.getColumnIndex(filePath[0]));
			c.close();
			// ShapeActivity gets the plain file path under "mImageUri", not a Uri.
			startActivity(new Intent(MasterActivity.this, ShapeActivity.class)
					.putExtra("mImageUri", picturePath));
		}
	}
}
