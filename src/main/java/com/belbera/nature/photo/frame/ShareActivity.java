package com.belbera.nature.photo.frame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ShareActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    RelativeLayout shareLayout;
    TextView shareText;
    Bitmap previewBitmap = null;
    GridView promoGrid;
    /**
     * Reused by every share button and by the promo grid; each handler overwrites it before
     * starting it.
     */
    Intent viewIntent, shareIntent;
    private int screenWidth, screenHeight;
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.share_activity);
        imageUri = Uri
                .parse(getIntent().getStringExtra("mImageUri"));
        shareLayout = findViewById(R.id.imgShareLyt);
        shareText = findViewById(R.id.imgShare);
        promoGrid = findViewById(R.id.promoapps);
        promoGrid.setOnItemClickListener(this);
        promoGrid.setAdapter(new PromoAppAdapter(ShareActivity.this));
        // Screen Width and Height;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        try {
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        } catch (Exception e) {

        }
        findViewById(R.id.share_facebook).setOnClickListener(this);
        findViewById(R.id.share_whatup).setOnClickListener(this);
        findViewById(R.id.share_instagram).setOnClickListener(this);
        findViewById(R.id.share_other).setOnClickListener(this);
        shareText.setText("Image Saved to " + getString(R.string.app_name) + " Folder");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // setPackage limits the intent to that single app; the chooser wraps it, and the catch
            // turns a launch failure into a toast naming the app.
            case R.id.share_facebook:
                try {
                    shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    shareIntent.setPackage("com.facebook.katana");
                    startActivity(Intent.createChooser(shareIntent,
                            "Your Awesome Text and Pic..."));
                } catch (Exception ex) {
                    Toast.makeText(ShareActivity.this,
                            "facebook is not installed in your device !",
                            Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.share_whatup:
                try {
                    shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    // Only this branch adds EXTRA_TEXT, so the receiving app gets a caption along
                    // with the image.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Your text here");
                    shareIntent.putExtra(Intent.EXTRA_STREAM,
                            imageUri);
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(Intent.createChooser(shareIntent,
                            "Your Awesome Text and Pic..."));
                } catch (Exception ex) {
                    Toast.makeText(ShareActivity.this,
                            "whatsapp is not installed in your device !",
                            Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.share_instagram:

                try {
                    shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM,
                            imageUri);
                    shareIntent.setPackage("com.instagram.android");
                    startActivity(Intent.createChooser(shareIntent,
                            "Your Awesome Text and Pic..."));
                } catch (Exception ex) {
                    Toast.makeText(ShareActivity.this,
                            "instagram is not installed in your device !",
                            Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.share_other:
                shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM,
                        imageUri);
                startActivity(Intent.createChooser(shareIntent, "Share image using"));
                break;
        }
    }

    /**
     * The tapped position indexes AppConstants.promoAppPackages, and that package name is appended
     * to a store details URL opened with ACTION_VIEW. The grid's icons come from promoAppIcons
     * through PromoAppAdapter, so both arrays are read at the same position.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        viewIntent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + AppConstants.promoAppPackages[position]));
        startActivity(viewIntent);
    }

}
