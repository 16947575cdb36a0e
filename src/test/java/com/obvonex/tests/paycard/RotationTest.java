/*
 * Checks that a page keeps one progress dialog when it is recreated while its task waits in the
 * background queue. recreateWhileRunning taps the button, recreates the activity and expects the
 * dialog on the new activity and a single page in the content. finishTasks then runs the task, and
 * each test checks that the result reaches the new activity.
 */
package com.obvonex.tests.paycard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class RotationTest extends UserSteps
{
	private int showingDialogs()
	{
		int showing = 0;
		// getShownDialogs also keeps dismissed dialogs, so only those still showing are counted.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing())
				showing++;
		return showing;
	}

	/** Taps button on the page, recreates the page while the task runs and checks its one dialog and one page. */
	private Activity recreateWhileRunning(Class<? extends Activity> page, int index, int button)
	{
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(page, new Intent().putExtra("index", index)).setup();
		controller.get().findViewById(button).performClick();
		assertEquals(1, showingDialogs());

		controller.recreate();
		assertEquals(1, showingDialogs());
		// The dialog's context must wrap the new activity, not the destroyed one.
		assertTrue("shown on the new activity", ((ContextWrapper)ShadowDialog.getLatestDialog().getContext()).getBaseContext() == controller.get());
		assertEquals("one page, not the restored one and a new one", 1, ((ViewGroup)controller.get().findViewById(android.R.id.content)).getChildCount());
		return controller.get();
	}

	private String opened(Activity page)
	{
		return shadowOf(page).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void runningTaskKeepsOneDialogAndRefusesAnother()
	{
		app.paycard().put_DeviceEnabled(true);
		Activity page = recreateWhileRunning(ReportActivity.class, MenuItem.ID_REPORT, R.id.btnEndReport);

		page.findViewById(R.id.btnBeginReport).performClick();
		// A tap while a task runs must queue nothing more.
		assertEquals("the second task is refused", 1, background.size());

		finishTasks();
		assertEquals(0, showingDialogs());
		// The End task ran without Begin, so its -3 result is toasted and the result page opens
		// from the new activity.
		assertEquals("Результат [-3]: Отчет не начат", toast());
		assertEquals(ReportResultActivity.class.getName(), opened(page));
	}

	@Test
	public void authorizationFinishingOnNewPageOpensResult()
	{
		app.paycard().put_DeviceEnabled(true);
		Activity page = recreateWhileRunning(AuthorizationActivity.class, MenuItem.ID_AUTHORIZATION, R.id.btnAuthorization);
		finishTasks();
		assertEquals(AuthorizationResultActivity.class.getName(), opened(page));
	}

	@Test
	public void runningRegisterTaskKeepsOneDialog()
	{
		connectRegister();
		Activity page = recreateWhileRunning(ModemActivity.class, MenuItem.ID_MODEM, R.id.btnGetModemStatus);
		finishTasks();
		// The modem was never powered on, so the status shows it off.
		assertTrue(text(page, R.id.modemStatus).startsWith("Модем выключен\n"));
	}
}
