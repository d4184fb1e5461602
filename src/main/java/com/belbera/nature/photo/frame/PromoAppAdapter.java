/*
 * Feeds a grid with one ImageView per drawable id in AppConstants.promoAppIcons, using the
 * position as the item id; ShareActivity uses that same position to index promoAppPackages when an
 * icon is tapped.
 */
package com.belbera.nature.photo.frame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public final class PromoAppAdapter extends BaseAdapter {

    private Context context;
    private int[] resIds;

    public PromoAppAdapter(Context c) {
        context = c;
        resIds = AppConstants.promoAppIcons;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        ImageView iv;
        // A view recycled by the grid is reused and only its image is swapped, so scrolling does
        // not create new views.
        if (convertView == null) {
            iv = new ImageView(context);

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
