/*
 * Backs the gallery picks in the tests. write puts a solid-colour PNG in the context's cache
 * folder. inGallery stores its path in a static field and registers this provider under the media
 * authority, so a query to that authority returns one row whose DATA column is that path. write
 * comes first, and because path is static the latest inGallery call decides what every query
 * returns.
 */
package com.belbera.nature.photo.frame;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;

/** Test helper: writes a photo file, and answers the gallery's DATA column with its path. */
public final class Photos extends ContentProvider {

	/**
	 * Set by inGallery and read by query. The provider instance Robolectric creates sees it only
	 * through this static.
	 */
	static String path;

	public static String write(Context context, int width, int height, int color) throws IOException {
		Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		photo.eraseColor(color);
		// The file name is fixed, so each call replaces the previous photo in that cache folder.
		File file = new File(context.getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	/** Serves the photo at that path as the gallery picture, and returns its content Uri. */
	public static Uri inGallery(String photoPath) {
		path = photoPath;
		Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
		// The id segment "1" has no meaning here: query ignores the Uri, projection and selection
		// and returns the single DATA row.
		return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
		cursor.addRow(new Object[] { path });
		return cursor;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
