/*
 * Shows template thumbnails from TemplateGridAdapter in mode 1; a tap starts MasterActivity with
 * the tapped index in the "position" extra.
 */
package com.belbera.nature.photo.frame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

public class TemplateActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frames_grid);
		GridView templateGrid = findViewById(R.id.coverpagegridView);
		templateGrid.setAdapter(new TemplateGridAdapter(
				TemplateActivity.this, 1));
		templateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public final void onItemClick(AdapterView<?> gridview, View view,
					int position, long id) {
				Intent in = new Intent(TemplateActivity.this, MasterActivity.class);
				in.putExtra("position", position);
				startActivity(in);
				// Finishing removes this picker from the back stack, so backing out of
				// MasterActivity does not return here.
				finish();
			}
		});
	}

}
