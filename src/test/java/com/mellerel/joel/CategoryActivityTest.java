package com.mellerel.joel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

	@Test
	public void gridShowsTwelveCategoriesWithNameAndIcon() {
		CategoryActivity activity = Robolectric.setupActivity(CategoryActivity.class);
		GridView grid = (GridView) activity.findViewById(R.id.gridViewCategory);
		assertEquals(12, grid.getCount());
		for (int i = 0; i < 12; i++) {
			View row = grid.getAdapter().getView(i, null, grid);
			assertEquals(activity.getResources().getStringArray(R.array.category)[i],
					((TextView) row.findViewById(R.id.txtViewCatName)).getText().toString());
			assertNotNull(((ImageView) row.findViewById(R.id.imgCatLogo)).getDrawable());
		}
		assertEquals("Latest Articles", activity.getResources().getStringArray(R.array.category)[0]);
		assertEquals("About Joel", activity.getResources().getStringArray(R.array.category)[11]);
	}
}
