/*
 * Editor for a text sticker. The user types text, then picks a font from a gallery, a style,
 * underline, shadow, size and color for a preview TextView, and can pick a gallery picture as the
 * layout's background. Done draws textLayout into a bitmap and passes it to MasterActivity as a
 * sticker. The click handlers share state through fields: currentText is the plain text,
 * underlineOn and shadowOn track the toggles, typeface is the chosen font, and
 * colorTargetBackground says where colors go. onCreate must bind every view before any handler can
 * run.
 */
package com.belbera.nature.photo.frame.text;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belbera.nature.photo.frame.MasterActivity;
import com.belbera.nature.photo.frame.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TextActivity extends Activity implements OnClickListener
{
	/**
	 * Display size in pixels. screenWidth also sets the size of the square layout and of the
	 * scaled background picture.
	 */
	private int screenWidth, screenHeight;
	/**
	 * Toggle flags. Each click on the shadow or underline button flips its flag and swaps that
	 * button's drawable between normal and hover.
	 */
	private boolean shadowOn = false;
	private boolean underlineOn = false;
	private LineColorPicker colorPicker;
	private EditText editField;
	private SeekBar textSizeSeekBar;
	private TextView savedText;
	/**
	 * Font chosen in the gallery. Until one is clicked it is null, so the style buttons then apply
	 * their style to the default family.
	 */
	private Typeface typeface;
	private FontAdapter fontAdapter;
	private Gallery fontGallery;
	// Plain text of the preview, restored when underline or styling is cleared
	private String currentText;
	private RadioButton bgColorButton;
	private RadioButton textColorButton;
	private RadioGroup colorOptionGroup;
	 RelativeLayout textLayout,mainLayout;
	 /**
	  * Decides where applyColor sends a picked color: true means the preview background, false
	  * means its text color.
	  */
	 private boolean colorTargetBackground = false;

	public static String tempPrefix = "text_temp_";
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);

		// The no-title feature has to be requested before setContentView, or the window rejects
		// it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// ADJUST_NOTHING keeps the layout from resizing or panning when the soft keyboard opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		setContentView(R.layout.activity_text);

		AdView mAdView = findViewById(R.id.adView);
		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		try
		{

			screenWidth = metrics.widthPixels;
			screenHeight = metrics.heightPixels;

		} catch (Exception e)
		{
		}
		colorOptionGroup = findViewById(R.id.ColorOptionRadioGroup);
		bgColorButton = findViewById(R.id.bgColorRadio);
		textColorButton = findViewById(R.id.textColorRadio);
		// Switching the target affects only later picks; the current color is not re-applied to
		// the newly chosen target.
		textColorButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				colorTargetBackground = false;
			}
		});
		bgColorButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				colorTargetBackground = true;
			}
		});
		mainLayout = findViewById(R.id.mlayout);
		textLayout = findViewById(R.id.textlyt);
		editField = findViewById(R.id.editfield);
		colorPicker = findViewById(R.id.picker);
		savedText = findViewById(R.id.signaturePreview);
		savedText.setTextSize(20);
		// Seeds currentText with the layout's initial preview text, so the normal and
		// underline-off paths can restore it before anything is typed.
		currentText = savedText.getText().toString();

		findViewById(R.id.normalBtn).setOnClickListener(this);

		findViewById(R.id.boldBtn).setOnClickListener(this);

		findViewById(R.id.italicBtn).setOnClickListener(this);

		findViewById(R.id.bolditalicBtn).setOnClickListener(this);

		findViewById(R.id.underLineBtn).setOnClickListener(this);

		findViewById(R.id.shadowBtn).setOnClickListener(this);

		findViewById(R.id.btn_editText_done).setOnClickListener(this);

		findViewById(R.id.btn_activity_done).setOnClickListener(this);

		findViewById(R.id.btn_activity_cancel).setOnClickListener(this);

		findViewById(R.id.btn_background).setOnClickListener(this);

		// Building the adapter fills FontAdapter.fontNames, which the click listener below indexes
		// by the same position.
		fontAdapter = new FontAdapter(this);
		fontGallery = findViewById(R.id.fontGrid);
		fontGallery.setAdapter(fontAdapter);

		fontGallery.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				// Setting a fresh Typeface drops any bold or italic chosen earlier, while the
				// style button highlights stay as they were.
				typeface = Typeface.createFromAsset(getAssets(),
						FontAdapter.fontNames[position]);
				savedText.setTypeface(typeface);

			}
		});

		// Makes mainLayout a centered square as wide as the screen, e.g. 1080x1080 on a 1080x1920
		// display.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				screenWidth, screenWidth);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		mainLayout.setLayoutParams(layoutParams);

		textSizeSeekBar = findViewById(R.id.textSizeSeekbar);
		textSizeSeekBar.setOnSeekBarChangeListener(textSizeListener);

		// Starts on the second palette entry and applies it at once, as the text color, since
		// colorTargetBackground starts false.
		colorPicker.setColors(ColorPalette.colors);
		colorPicker.setSelectedColor(ColorPalette.colors[1]);
		applyColor(colorPicker.getColor());
		colorPicker.setOnColorChangedListener(new OnColorChangedListener() {
			@Override
			public void onColorChanged(int color) {
				applyColor(color);
			}
		});
	}
	/**
	 * The only place picked colors land; the radio buttons choose the target beforehand.
	 */
	private void applyColor(int color) {
		if (colorTargetBackground) {
			savedText.setBackgroundColor(color);		
		} else {
			savedText.setTextColor(color);
		}
	}
	@Override
	public void onClick(View view)
	{

		switch (view.getId())
		{
		case R.id.btn_activity_done:
			// Needs textLayout to be laid out already, because a zero width or height makes
			// createBitmap throw.
			Bitmap bmap = Bitmap.createBitmap(textLayout.getWidth(), textLayout.getHeight(),Config.ARGB_8888);
	        Canvas canvas = new Canvas(bmap);
	        Drawable bgDrawable =textLayout.getBackground();
	        // The background, if any, is painted first, then the text and child views over it.
	        if (bgDrawable!=null) 
	            bgDrawable.draw(canvas);
	        textLayout.draw(canvas);
	        // The bitmap is handed to the MasterActivity instance before this activity closes.
	        MasterActivity.getInstance().addSticker(bmap);
			finish();
			break;
		case R.id.btn_activity_cancel:
			finish();
			break;
		case R.id.btn_background:
			// The picked picture comes back as request 1 and becomes the background.
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
			break;
		case R.id.btn_editText_done:
			// Empty input is ignored, so the preview keeps its current text.
			if (editField.getText().length() != 0)
			{
				currentText = editField.getText().toString();
				savedText.setText(editField.getText().toString());
				// The new text has no underline span, so the underline toggle is reset with it.
				underlineOn = false;
				findViewById(R.id.underLineBtn).setBackgroundResource(
						R.drawable.btn_underline);
			}
			break;

		case R.id.normalBtn:
			// Normal clears every styling: it highlights only itself, restores currentText without
			// spans, removes the shadow and resets both toggles with their drawables.
			fontBtnToNormal();
			findViewById(R.id.normalBtn).setBackgroundResource(
					R.drawable.btn_normal_hover);

			findViewById(R.id.underLineBtn).setBackgroundResource(
					R.drawable.btn_underline);
			findViewById(R.id.shadowBtn).setBackgroundResource(
					R.drawable.btn_shadow);

			savedText.setTypeface(typeface, Typeface.NORMAL);

			savedText.setText(currentText);

			underlineOn = false;
			savedText.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
			
			shadowOn = false;
			break;
		case R.id.boldBtn:
			// fontBtnToNormal unhighlights all four style buttons, so only the pressed one shows
			// its hover drawable.
			fontBtnToNormal();
			findViewById(R.id.boldBtn).setBackgroundResource(
					R.drawable.btn_bold_hover);

			// Bold, italic and bold-italic change only the style and leave underline and shadow as
			// they are.
			savedText.setTypeface(typeface, Typeface.BOLD);
			break;
		case R.id.italicBtn:

			fontBtnToNormal();

			findViewById(R.id.italicBtn).setBackgroundResource(
					R.drawable.btn_italics_hover);
			savedText.setTypeface(typeface, Typeface.ITALIC);
			break;
		case R.id.bolditalicBtn:
			fontBtnToNormal();

			findViewById(R.id.bolditalicBtn).setBackgroundResource(
					R.drawable.btn_bolditalics_hover);
			savedText.setTypeface(typeface,Typeface.BOLD_ITALIC);
			break;
		case R.id.underLineBtn:
			if (!underlineOn)
			{
				// The span covers the whole current text; a later text change through edit-done
				// replaces it and turns underline off.
				SpannableString content = new SpannableString(
						savedText.getText());
				/* setting the underline style on the content */
				content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
				/* assigning the underlined text to the TextView */
				savedText.setText(content);
				underlineOn = true;
				findViewById(R.id.underLineBtn).setBackgroundResource(
						R.drawable.btn_underline_hover);
			} else
			{
				// Restoring the plain currentText drops the underline span.
				savedText.setText(currentText);
				underlineOn = false;
				findViewById(R.id.underLineBtn).setBackgroundResource(
						R.drawable.btn_underline);
			}
			break;
		case R.id.shadowBtn:
			if (!shadowOn)
			{
				// Black shadow with radius 5, offset 4 px right and down; a radius of 0 removes it
				// again.
				savedText.setShadowLayer(5, 4, 4, Color.BLACK);
				shadowOn = true;
				findViewById(R.id.shadowBtn).setBackgroundResource(
						R.drawable.btn_shadow_hover);

			} else
			{
				savedText.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
				shadowOn = false;
				findViewById(R.id.shadowBtn).setBackgroundResource(
						R.drawable.btn_shadow);
			}
			break;
		default:
			break;
		}
	}

	SeekBar.OnSeekBarChangeListener textSizeListener = new SeekBar.OnSeekBarChangeListener()
	{

		@Override
		public void onStopTrackingTouch(SeekBar seekBar)
		{

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar)
		{

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser)
		{
		    // Progress is read as tenths of an sp, e.g. progress 250 gives 25 sp text.
		    savedText.setTextSize((float) progress / 10);
		}
	};

	/**
	 * Puts the four style buttons back to their non-hover drawables, before the caller highlights
	 * one of them.
	 */
	private void fontBtnToNormal()
	{
		findViewById(R.id.normalBtn).setBackgroundResource(
				R.drawable.btn_normal);

		findViewById(R.id.boldBtn).setBackgroundResource(R.drawable.btn_bold);

		findViewById(R.id.italicBtn).setBackgroundResource(
				R.drawable.btn_italics);

		findViewById(R.id.bolditalicBtn).setBackgroundResource(
				R.drawable.btn_bolditalics);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent)
	{
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		// A cancelled pick leaves the background as it is.
		if (resultCode == Activity.RESULT_OK)
		{
			switch (requestCode)
			{
			case 1:

				// The picked URI is turned into a file path through the DATA column, and the file
				// is decoded. Any exception along the way is swallowed, so the background stays
				// unchanged.
				try
				{
					Uri selectedImage = imageReturnedIntent.getData();
					Log.i("check", "uri:" + selectedImage);
					String[] filePath =
					{ MediaStore.Images.Media.DATA };
					Cursor c = this.getContentResolver().query(selectedImage,
							filePath, null, null, null);
					c.moveToFirst();
					int columnIndex = c.getColumnIndex(filePath[0]);
					String picturePath = c.getString(columnIndex);
					Bitmap image = BitmapFactory.decodeFile(picturePath);

					// Scales to a square of the screen width, e.g. 1080x1080, matching mainLayout,
					// so a non-square picture is stretched to fit.
					image = Bitmap.createScaledBitmap(image, screenWidth,screenWidth, false);
					Log.i("check", "bitmap " + image);
					Drawable thumb = new BitmapDrawable(getResources(), image);
					mainLayout.setBackgroundDrawable(thumb);
					
					c.close();
				} catch (Exception e)
				{
				}
				break;
			}
		}

	}
}
