package com.obvonex.tests.paycard;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in Robolectric, its host: TestApplication and MainActivity, and prints the menu
 * that the main screen shows. Run it with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void start()
	{
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ShadowLooper.idleMainLooper();
		ListView menu = (ListView)activity.findViewById(android.R.id.list);
		System.out.println(activity.getTitle());
		for (int i = 0; i < menu.getCount(); i++)
			System.out.println((menu.getAdapter().isEnabled(i) ? "  " : "") + menu.getItemAtPosition(i));
	}
}
