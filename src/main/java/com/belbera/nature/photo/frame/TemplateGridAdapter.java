/*
 * Supplies padded ImageViews for a grid and picks its drawable list in the constructor: mode 1
 * uses AppConstants.templateThumbIds and mode 10 uses secondaryThumbIds. The position serves as
 * the item id.
 */
package com.belbera.nature.photo.frame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public final class TemplateGridAdapter extends BaseAdapter {
	private Context context;
	private int[] resIds;

	public TemplateGridAdapter(Context c, int mode) {
		context = c;
		if (mode == 1) {
			resIds = AppConstants.templateThumbIds;
		} else if (mode == 10) {
			resIds = AppConstants.secondaryThumbIds;
		}
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv;
		// New views get 8 pixels of padding on each side; recycled views already have it, and only
		// their image changes.
		if (convertView == null) {
			iv = new ImageView(context);
			iv.setPadding(8, 8, 8, 8);
		} else {
			iv = (ImageView) convertView;
		}
		iv.setImageResource(resIds[position]);
		return iv;
	}

	@Override
	public final int getCount() {
		return resIds.length;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}
}
