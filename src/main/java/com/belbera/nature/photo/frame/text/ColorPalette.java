package com.belbera.nature.photo.frame.text;

/**
 * The colours offered by the LineColorPicker on the text screen.
 */
public final class ColorPalette
{
	/**
	 * These are opaque ARGB values. The first is the picker's selection before any touch.
	 */
	public static int[] colors = { 0xFF000000, 0xFFFFFFFF, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0,
			0xFF3F51B5, 0xFF2196F3, 0xFF009688, 0xFF4CAF50, 0xFFFFEB3B, 0xFFFF9800, 0xFF795548 };
}
