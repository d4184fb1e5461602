/*
 * Lets the user cut the photo named by the "mImageUri" extra into one of six shapes. onCreate
 * decodes a screen-fitted bitmap into sourceBitmap and a mutable working copy into resultBitmap.
 * Each shape button runs MaskApplyTask, which masks a fresh copy of sourceBitmap in the background
 * and replaces resultBitmap. Cropping reloads both bitmaps from the crop result, and done passes
 * resultBitmap to MasterActivity's addSticker, shows an interstitial and closes.
 */
package com.belbera.nature.photo.frame;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;

public class ShapeActivity extends Activity implements View.OnClickListener {

	private File tempFile;
	private String imagePath;
	Bitmap sourceBitmap;
	private int screenWidth, screenHeight;
	Bitmap resultBitmap;
	ImageView mainImage;
	RelativeLayout captureLayout;
	private InterstitialAdHelper adHelper = null;
	String croppedPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shape);
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// Screen Width and Height;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		try {
			screenWidth = dm.widthPixels;
			screenHeight = dm.heightPixels;
		} catch (Exception ignored) {

		}
		File mUserPhoto = null;
		File baseFile = Environment.getExternalStorageDirectory();
		String baseDir = baseFile.toString() + "/" + getString(R.string.app_name)
				+ "/temp";
		baseFile = new File(baseDir);
		baseFile.mkdirs();
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			mUserPhoto = new File(baseFile, "temp_image.jpg");
		} else {
			mUserPhoto = new File(getFilesDir(), "temp_image.jpg");
		}
		tempFile = mUserPhoto;
		adHelper = new InterstitialAdHelper(ShapeActivity.this);
		captureLayout = findViewById(R.id.captureLyt);
		mainImage = findViewById(R.id.mainImage);
		findViewById(R.id.btn1).setOnClickListener(this);
		findViewById(R.id.btn2).setOnClickListener(this);
		findViewById(R.id.btn3).setOnClickListener(this);
		findViewById(R.id.btn4).setOnClickListener(this);
		findViewById(R.id.btn5).setOnClickListener(this);
		findViewById(R.id.btn6).setOnClickListener(this);

		findViewById(R.id.btn_cancel).setOnClickListener(this);
		findViewById(R.id.btn_done).setOnClickListener(this);
		findViewById(R.id.btn_crop).setOnClickListener(this);

		imagePath = getIntent().getStringExtra("mImageUri");

		sourceBitmap = loadScaledBitmap(imagePath, screenWidth, screenHeight);
		// Before any shape is applied, resultBitmap is only an editable copy of the decoded photo,
		// so pressing done right away hands over the unmasked image.
		resultBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
		mainImage.setImageBitmap(sourceBitmap);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		captureLayout.setLayoutParams(lp);
	}

	// decodes image and scales it to reduce memory consumption
	private Bitmap loadScaledBitmap(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		int sourceWidth = options.outWidth;
		int sourceHeight = options.outHeight;
		options.inJustDecodeBounds = false;
		options.inScaled = true;
		options.inSampleSize = 2;
		options.inDensity = sourceWidth;
		options.inTargetDensity = screenWidth * options.inSampleSize;

		Bitmap sourceBitmap = BitmapFactory.decodeFile(path, options);
		if (sourceBitmap != null) {
			boolean scaledToWidth = false;
			int heightOfImage = sourceBitmap.getHeight();
			int widthOfImage = sourceBitmap.getWidth();
			// Wider than the screen: scale to the screen width and keep the aspect ratio, capping
			// the height; for example, a 2000x1000 bitmap on a 1080x1920 screen gives
			// 1000*1080/2000 = 540, so 1080x540.
			if (widthOfImage > reqWidth) {
				int scaledHeight = heightOfImage * reqWidth / widthOfImage;
				if (scaledHeight > reqHeight)
					scaledHeight = reqHeight;
				try {
					sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap,
							reqWidth, scaledHeight, true);
					scaledToWidth = true;
				} catch (Exception ex) {
					ex.printStackTrace();
					scaledToWidth = true;
				}
			} else if (widthOfImage < reqWidth) {
				int scaledHeight = heightOfImage * reqWidth / widthOfImage;
				if (scaledHeight > screenHeight)
					scaledHeight = reqHeight;
				try {
					sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap,
							reqWidth, scaledHeight, true);
					scaledToWidth = true;
				} catch (Exception ex) {
					ex.printStackTrace();
					scaledToWidth = true;
				}
			}
			// Reached only when the width already equals the target width; a bitmap taller than
			// the target is then fitted by height, for example 1080x2400 gives 1080*1920/2400 =
			// 864, so 864x1920.
			if (!scaledToWidth && heightOfImage > reqHeight) {
				int scaledWidth = widthOfImage * reqHeight / heightOfImage;
				if (scaledWidth > reqWidth)
					scaledWidth = reqWidth;
				try {
					sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap,
							scaledWidth, reqHeight, true);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		return sourceBitmap;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Crop opens the library's CropImage screen on the original image path with a square
		// aspect; its result comes back to onActivityResult under request code 3.
		case R.id.btn_crop:
			Intent in = new Intent(ShapeActivity.this, CropImage.class);
			in.putExtra("image-path", imagePath);
			in.putExtra("scale", true);
			in.putExtra("aspectX", 3);
			in.putExtra("aspectY", 3);
			startActivityForResult(in, 3);
			break;
		// Each shape button passes its mask drawable id to a new MaskApplyTask; tapping several
		// shapes in turn does not stack masks, because the task always starts from sourceBitmap.
		case R.id.btn1:
			new MaskApplyTask().execute(R.drawable.shape1);
			break;
		case R.id.btn2:
			new MaskApplyTask().execute(R.drawable.shape2);
			break;
		case R.id.btn3:
			new MaskApplyTask().execute(R.drawable.shape3);
			break;
		case R.id.btn4:
			new MaskApplyTask().execute(R.drawable.shape4);
			break;
		case R.id.btn5:
			new MaskApplyTask().execute(R.drawable.shape5);
			break;
		case R.id.btn6:
			new MaskApplyTask().execute(R.drawable.shape6);
			break;
		case R.id.btn_cancel:
			finish();
			break;
		// Done hands the current resultBitmap to MasterActivity's addSticker through its static
		// getInstance, then shows an interstitial if one is loaded and closes this screen.
		case R.id.btn_done:
			MasterActivity.getInstance().addSticker(resultBitmap);
			adHelper.showAd();
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first one straight after onCreate, so the
		// interstitial is tried each time this screen returns to the foreground.
		if (adHelper != null) {
			adHelper.showAd();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 3:
				// The crop result replaces both bitmaps, so done hands over the cropped image.
				croppedPath = data.getStringExtra("image-path");
				sourceBitmap = loadScaledBitmap(croppedPath, screenWidth,
						screenHeight);
				resultBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
				mainImage.setImageBitmap(sourceBitmap);
				break;
			}
		}
	}

	/**
	 * onPreExecute shows a progress dialog on the UI thread, doInBackground builds the masked
	 * bitmap, and onPostExecute displays it, dismisses the dialog and recycles the temporary
	 * bitmaps.
	 */
	final class MaskApplyTask extends AsyncTask<Integer, Void, Void> {
		private ProgressDialog dialog;
		Bitmap source = null;
		Bitmap mask = null;

		@Override
		protected Void doInBackground(Integer... params) {
			// A mutable copy is masked, so sourceBitmap itself stays intact for later shapes.
			source = sourceBitmap.copy(sourceBitmap.getConfig(), true);
			mask = BitmapFactory.decodeResource(getResources(), params[0]);

			resultBitmap = applyMask(source, mask);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The result takes the mask's dimensions, so the wrap-content container is centred
			// again to fit the new size.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			captureLayout.setLayoutParams(lp);
			mainImage.setImageBitmap(resultBitmap);
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			// source and mask are only inputs here; resultBitmap is a separately created bitmap,
			// so recycling them does not affect what is shown.
			if (source != null) {
				source.recycle();
			}
			if (mask != null) {
				mask.recycle();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new ProgressDialog(ShapeActivity.this);
			dialog.setMessage("Please Wait...");
			dialog.show();
		}

		/**
		 * Scales the photo to the mask's exact size, ignoring aspect ratio, and draws it onto a
		 * blank ARGB_8888 bitmap. It then draws the mask with DST_IN, which keeps the photo's
		 * pixels scaled by the mask's alpha: opaque mask areas show the photo and transparent
		 * areas stay transparent.
		 */
		private Bitmap applyMask(Bitmap source, Bitmap mask) {
			source = Bitmap.createScaledBitmap(source, mask.getWidth(),
					mask.getHeight(), false);
			Bitmap result = Bitmap.createBitmap(mask.getWidth(),
					mask.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas mCanvas = new Canvas(result);
			Paint paint = new Paint();
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			mCanvas.drawBitmap(source, 0, 0, null);
			mCanvas.drawBitmap(mask, 0, 0, paint);
			paint.setXfermode(null);
			return result;
		}
	}
}
