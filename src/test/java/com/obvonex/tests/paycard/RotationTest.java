package com.obvonex.tests.paycard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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

	/** Taps button on the page, recreates the page while the task runs and checks its one dialog. */
	private Activity recreateWhileRunning(Class<? extends Activity> page, int index, int button)
	{
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(page, new Intent().putExtra("index", index)).setup();
		controller.get().findViewById(button).performClick();
		assertEquals(1, showingDialogs());

		controller.recreate();
		assertEquals(1, showingDialogs());
		assertTrue("shown on the new activity", ((ContextWrapper)ShadowDialog.getLatestDialog().getContext()).getBaseContext() == controller.get());
		return controller.get();
	}

	@Test
	public void runningTaskKeepsOneDialogAndRefusesAnother()
	{
		app.paycard().put_DeviceEnabled(true);
		Activity page = recreateWhileRunning(ReportActivity.class, MenuItem.ID_REPORT, R.id.btnBeginReport);

		page.findViewById(R.id.btnEndReport).performClick();
		assertEquals("the second task is refused", 1, background.size());

		finishTasks();
		assertEquals(0, showingDialogs());
		assertEquals("Результат [0]: Ошибок нет", toast());
	}

	@Test
	public void runningRegisterTaskKeepsOneDialog()
	{
		connectRegister();
		recreateWhileRunning(ModemActivity.class, MenuItem.ID_MODEM, R.id.btnGetModemStatus);
	}
}
