// Replacement for the outside crop screen (stubs/, see README), with no crop UI: it cuts the
// largest centred aspectX:aspectY region out of the image at "image-path", writes it as a JPEG
// to the cache folder and returns that file's path in "image-path".
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropImage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Bitmap source = BitmapFactory.decodeFile(in.getStringExtra("image-path"));
        int aspectX = in.getIntExtra("aspectX", 1), aspectY = in.getIntExtra("aspectY", 1);
        int width = Math.min(source.getWidth(), source.getHeight() * aspectX / aspectY);
        int height = width * aspectY / aspectX;
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
        try {
            File out = File.createTempFile("crop", ".jpg", getCacheDir());
            FileOutputStream os = new FileOutputStream(out);
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
            os.close();
            setResult(RESULT_OK, new Intent().putExtra("image-path", out.getPath()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This finishes at once without waiting for the user, unlike the library's crop screen,
        // which waits for a crop or a cancel.
        finish();
    }
}
