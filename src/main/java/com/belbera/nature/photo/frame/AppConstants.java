package com.belbera.nature.photo.frame;

/**
 * Drawables and package names that the grids show. promoAppIcons and promoAppPackages line up by
 * position.
 */
public final class AppConstants {

	/**
	 * MasterActivity looks up the frame by the "position" extra, so this order decides which frame
	 * each grid cell opens.
	 */
	public static int[] templateThumbIds = { R.drawable.template1, R.drawable.template2,
			R.drawable.template3 };

	public static int[] secondaryThumbIds = { R.drawable.secondary1, R.drawable.secondary2 };

	public static int[] promoAppIcons = { R.drawable.promo1, R.drawable.promo2 };

	// Placeholder package names.
	public static String[] promoAppPackages = { "com.example.promo.one", "com.example.promo.two" };
}
