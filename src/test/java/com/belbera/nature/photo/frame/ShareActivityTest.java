/*
 * Checks three exits of ShareActivity for a saved image Uri. A share button for an app missing
 * from the device shows a toast. The other-apps button wraps an ACTION_SEND for the image in a
 * chooser. A promo grid cell opens that app's store page.
 */
package com.belbera.nature.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

	private static final String IMAGE = "file:///sdcard/saved.jpg";
	private ShareActivity share;

	@Before
	public void openWithASavedImage() {
		share = Robolectric.buildActivity(ShareActivity.class,
				new Intent().putExtra("mImageUri", IMAGE)).setup().get();
	}

	@Test
	public void shareToAnAppThatIsNotInstalledShowsItsToast() {
		// With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
		// that no installed activity resolves, instead of recording it. The expected toast is the
		// screen's response to that case.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		share.findViewById(R.id.share_instagram).performClick();
		assertEquals("instagram is not installed in your device !",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void otherOpensAChooserCarryingTheImage() {
		share.findViewById(R.id.share_other).performClick();
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// EXTRA_STREAM must equal the Uri parsed from the same string passed in the extra.
		assertEquals(Uri.parse(IMAGE), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void promoCellOpensItsAppsStorePage() {
		GridView promo = share.findViewById(R.id.promoapps);
		// Position 1 is the second promo cell, and icons and package names line up by index, so
		// the URL must end in promoAppPackages[1].
		promo.performItemClick(null, 1, 1);
		Intent view = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://play.google.com/store/apps/details?id="
				+ AppConstants.promoAppPackages[1], view.getDataString());
	}
}
