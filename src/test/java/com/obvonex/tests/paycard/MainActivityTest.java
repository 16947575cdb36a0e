/*
 * Tests the main screen, whose menu list shows disabled header rows between entries. In portrait,
 * a tap starts the entry's activity with its menu ID in the "index" extra. In landscape, the page
 * appears as a fragment in the details pane instead. Other tests cover restoring the drivers'
 * settings from shared preferences, the double-Back exit that disables both drivers, and the About
 * page.
 */
package com.obvonex.tests.paycard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

public class MainActivityTest extends UserSteps
{
	private ListView menu(MainActivity main)
	{
		return (ListView)main.findViewById(android.R.id.list);
	}

	private void tapMenu(MainActivity main, int position)
	{
		// The position doubles as the row ID, as SeparatedListAdapter.getItemId gives. The looper
		// then runs posted work such as fragment transactions.
		menu(main).performItemClick(null, position, position);
		ShadowLooper.idleMainLooper();
	}

	private Fragment details(MainActivity main)
	{
		return main.getSupportFragmentManager().findFragmentById(R.id.details);
	}

	@Test
	public void startRestoresSettingsAndShowsMenu()
	{
		app.getSharedPreferences("PaycardInfo", 0).edit().putString("paycardsettings", "Protocol=9").commit();
		app.getSharedPreferences("EcrInfo", 0).edit().putString("ecrsettings", "MACAddress=AA").commit();
		MainActivity main = open(MainActivity.class, 0);

		ListView menu = menu(main);
		String shown = "";
		for (int i = 0; i < menu.getCount(); i++)
			shown += (menu.getAdapter().isEnabled(i) ? "" : "#") + menu.getItemAtPosition(i) + ";";
		assertEquals("#ОБЩЕЕ;Устройство;#ОПЕРАЦИИ;Авторизация;Отчеты;Состояние модема;#ИНФОРМАЦИЯ;О программе;", shown);
		assertEquals("9", app.paycard().get_DeviceSingleSetting("Protocol"));
		assertEquals("AA", app.ecr().get_DeviceSingleSetting("MACAddress"));
	}

	@Test
	public void menuEntryStartsItsPage()
	{
		MainActivity main = open(MainActivity.class, 0);
		// The arrays are indexed by list position, and null or 0 marks a header row, where a tap
		// must start nothing.
		Class<?>[] pages = {null, DevicesActivity.class, null, AuthorizationActivity.class,
				ReportActivity.class, ModemActivity.class, null, AboutActivity.class};
		int[] ids = {0, MenuItem.ID_DEVICE, 0, MenuItem.ID_AUTHORIZATION, MenuItem.ID_REPORT,
				MenuItem.ID_MODEM, 0, MenuItem.ID_ABOUT};
		for (int position = 0; position < pages.length; position++)
		{
			tapMenu(main, position);
			Intent started = shadowOf(main).getNextStartedActivity();
			if (pages[position] == null)
				assertNull("header " + position, started);
			else
			{
				assertEquals(pages[position].getName(), started.getComponent().getClassName());
				assertEquals(ids[position], started.getIntExtra("index", 0));
			}
		}
	}

	@Test
	public void missingDriverOpensNoPage()
	{
		MainActivity main = open(MainActivity.class, 0);
		// With the register driver cleared, a tap on Devices at position 1 must start nothing.
		ReflectionHelpers.setField(app, "ecr", null);
		tapMenu(main, 1);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeShowsPagesInDetailsPane()
	{
		MainActivity main = open(MainActivity.class, 0);
		assertTrue(main.isMultiPane());
		assertEquals(MenuItem.ID_NOTFOUND, ((NotFoundFragment)details(main)).getShownIndex());

		Class<?>[] pages = {DevicesFragment.class, null, AuthorizationFragment.class,
				ReportFragment.class, ModemFragment.class, null, AboutFragment.class};
		for (int position = 1; position < 8; position++)
		{
			tapMenu(main, position);
			// The list starts at position 1, hence position - 1. The header positions 2 and 6 are
			// expected to leave NotFoundFragment shown.
			Class<?> page = pages[position - 1] == null ? NotFoundFragment.class : pages[position - 1];
			assertEquals(page, details(main).getClass());
		}
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeKeepsSamePageAndShowsMissingDriver()
	{
		MainActivity main = open(MainActivity.class, 0);
		tapMenu(main, 3);
		Fragment shown = details(main);
		tapMenu(main, 3);
		// A second tap on the shown entry must keep the same fragment instance.
		assertTrue(shown == details(main));

		ReflectionHelpers.setField(app, "paycard", null);
		tapMenu(main, 1);
		assertEquals(MenuItem.ID_DRIVERNOTFOUND, ((NotFoundFragment)details(main)).getShownIndex());
	}

	@Test
	public void secondBackWithinTwoSecondsExits()
	{
		MainActivity main = open(MainActivity.class, 0);
		app.paycard().put_DeviceEnabled(true);
		connectRegister();

		main.onBackPressed();
		assertEquals("Нажмите Back еще раз для выхода", toast());
		assertFalse(main.isFinishing());

		// The first Back is moved 2.5 s into the past, beyond the two-second window, so this Back
		// only warns again and starts a new window.
		ReflectionHelpers.setField(main, "backPressedTime", System.currentTimeMillis() - 2500);
		main.onBackPressed();
		assertFalse("a late second Back only warns again", main.isFinishing());

		// This Back follows within the window, so the activity finishes and both drivers are
		// disabled.
		main.onBackPressed();
		assertTrue(main.isFinishing());
		assertFalse(app.paycard().get_DeviceEnabled());
		assertFalse(app.ecr().get_DeviceEnabled());
	}

	@Test
	public void aboutPageShowsNameAndVersion()
	{
		AboutActivity about = open(AboutActivity.class, MenuItem.ID_ABOUT);
		assertEquals("Версия 1.0", text(about, R.id.txtVersion));
		assertEquals(MenuItem.ID_ABOUT, ((AboutFragment)about.getSupportFragmentManager()
				.findFragmentById(android.R.id.content)).getShownIndex());
	}
}
