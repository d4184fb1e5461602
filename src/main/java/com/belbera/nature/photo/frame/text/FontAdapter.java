/*
 * Fills a list with font previews. The constructor loads font asset paths from a string array
 * resource into the static fontNames. getView then shows each entry as the word "Nature" in that
 * font, in black 20 sp text on white.
 */
package com.belbera.nature.photo.frame.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belbera.nature.photo.frame.R;

public final class FontAdapter extends BaseAdapter
{
	Context context;
	/**
	 * Static so that TextActivity's gallery click can map a position to the same asset path. It
	 * holds the array from the most recently built adapter.
	 */
	public static String[] fontNames;
	public TextView itemView;
	public Typeface itemTypeface;

	public FontAdapter(Context c)
	{
		context =c;
		fontNames = context.getResources().getStringArray(R.array.FontFamily);
	}

	@Override
	public final int getCount()
	{
		return fontNames.length;
	}

	@Override
	public final Object getItem(int position)
	{
		return null;
	}

	@Override
	public final long getItemId(int position)
	{
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			itemView = new TextView(context);
		}else {
			itemView = (TextView) convertView;
		}
	
		// A fresh Typeface is loaded from assets on every call, including when a recycled view is
		// reused.
		itemTypeface = Typeface.createFromAsset(context.getAssets(), fontNames[position]);
		itemView.setTypeface(itemTypeface);
		itemView.setText("Nature");
		itemView.setPadding(3, 3, 3, 3);
		itemView.setTextColor(Color.BLACK);
		itemView.setBackgroundColor(Color.WHITE);
		itemView.setGravity(Gravity.CENTER);
		itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
		itemView.setHeight(90);
		return itemView;

	}

}
