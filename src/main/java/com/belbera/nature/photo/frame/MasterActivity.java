package com.belbera.nature.photo.frame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The editor: shows the chosen template as the frame of the picture, and takes the stickers that
 * ShapeActivity and TextActivity hand back.
 */
public class MasterActivity extends Activity {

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
		pictureLayout = (RelativeLayout) findViewById(R.id.pictureLyt);
		((ImageView) findViewById(R.id.frameImage)).setImageResource(
				AppConstants.templateThumbIds[getIntent().getIntExtra("position", 0)]);
	}

	/** Puts the bitmap on the picture as a new image on top, centred. */
	public void addSticker(Bitmap bitmap) {
		ImageView sticker = new ImageView(this);
		sticker.setImageBitmap(bitmap);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		pictureLayout.addView(sticker, lp);
	}
}
