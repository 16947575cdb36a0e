package com.obvonex.tests.paycard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class RotationTest extends UserSteps
{
	private int showingDialogs()
	{
		int showing = 0;
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing())
				showing++;
		return showing;
	}

	@Test
	public void runningTaskKeepsOneDialogAndRefusesAnother()
	{
		app.paycard().put_DeviceEnabled(true);
		ActivityController<ReportActivity> controller = Robolectric.buildActivity(ReportActivity.class, new Intent().putExtra("index", MenuItem.ID_REPORT)).setup();
		controller.get().findViewById(R.id.btnBeginReport).performClick();
		assertEquals(1, showingDialogs());

		controller.recreate();
		assertEquals(1, showingDialogs());
		assertTrue("shown on the new activity", ((ContextWrapper)ShadowDialog.getLatestDialog().getContext()).getBaseContext() == controller.get());

		controller.get().findViewById(R.id.btnEndReport).performClick();
		assertEquals("the second task is refused", 1, background.size());

		finishTasks();
		assertEquals(0, showingDialogs());
		assertEquals("Результат [0]: Ошибок нет", toast());
	}
}
