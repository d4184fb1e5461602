/*
 * Callback through which the color picker reports each color chosen.
 */
package com.belbera.nature.photo.frame.text;

public interface OnColorChangedListener
{

	void onColorChanged(int color);

}
