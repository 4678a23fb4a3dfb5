/*
 * Checks LayoutHelper's grid on a 1280×720 RelativeLayout. Seven image views are added and each is
 * placed by index, then the margins and size written into its RelativeLayout.LayoutParams are read
 * back.
 */
package com.milerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LayoutHelperTest {

	private static void assertBounds(ImageView view, int left, int top, int width, int height) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		assertEquals(left, params.leftMargin);
		assertEquals(top, params.topMargin);
		assertEquals(width, params.width);
		assertEquals(height, params.height);
	}

	@Test
	public void placesTheSixButtonGridScaledFrom800x480() {
		Context context = RuntimeEnvironment.getApplication();
		RelativeLayout layout = new RelativeLayout(context);
		List<ImageView> views = new ArrayList<ImageView>();
		for (int i = 0; i < 7; i++) {
			views.add(new ImageView(context));
			layout.addView(views.get(i));
		}
		LayoutHelper helper = new LayoutHelper(layout, views, 1280, 720);
		for (int i = 0; i < 7; i++)
			helper.placeGridItem(i);

		// Placing a view leaves it in the layout it already had, instead of adding it again.
		assertEquals(7, layout.getChildCount());
		assertSame(layout, views.get(0).getParent());
		// The 800x480 values are scaled by 1.6 across (1280/800) and 1.5 down (720/480). A 250 by
		// 250 cell becomes 400 by 375. Lefts 10, 275 and 540 become 16, 440 and 864, and tops 100
		// and 300 become 150 and 450.
		assertBounds(views.get(0), 16, 150, 400, 375);
		assertBounds(views.get(1), 440, 150, 400, 375);
		assertBounds(views.get(2), 864, 150, 400, 375);
		assertBounds(views.get(3), 16, 450, 400, 375);
		assertBounds(views.get(4), 440, 450, 400, 375);
		assertBounds(views.get(5), 864, 450, 400, 375);
		// a count past the grid keeps the bounds of the one before
		assertBounds(views.get(6), 864, 450, 400, 375);
	}
}
