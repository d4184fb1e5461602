/*
 * Checks that the template grid shows one cell per templateThumbIds entry. Tapping a cell should
 * open MasterActivity with that cell's index as "position" and finish the grid.
 */
package com.belbera.nature.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemplateActivityTest {

	@Test
	public void pickingATemplateOpensTheEditorWithItsPositionAndClosesTheGrid() {
		TemplateActivity grid = Robolectric.buildActivity(TemplateActivity.class).setup().get();
		GridView gridView = grid.findViewById(R.id.coverpagegridView);
		assertEquals(AppConstants.templateThumbIds.length, gridView.getAdapter().getCount());

		// Position 2 is the last of the three templates, the highest index MasterActivity may look
		// up in templateThumbIds.
		gridView.performItemClick(null, 2, 2);

		Intent next = shadowOf(grid).getNextStartedActivity();
		assertEquals(MasterActivity.class.getName(), next.getComponent().getClassName());
		// A default of -1 makes a missing extra fail the check instead of passing as 0.
		assertEquals(2, next.getIntExtra("position", -1));
		assertTrue(grid.isFinishing());
	}
}
