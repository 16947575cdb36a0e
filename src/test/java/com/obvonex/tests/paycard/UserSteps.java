package com.obvonex.tests.paycard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.obvonex.drivers.fptr.Fptr;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * What the tests do as a user does: open pages, type, tap and read what is shown. Background work
 * of the app's tasks waits in a queue until finishTasks runs it, then their results are delivered.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class UserSteps
{
	final List<Runnable> background = new ArrayList<Runnable>();
	TestApplication app;

	@Before
	public void startApp()
	{
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		app = (TestApplication)RuntimeEnvironment.getApplication();
	}

	/** The app's tasks live in static fields: none may outlast its test. */
	@After
	public void finishTasks()
	{
		ShadowLooper.idleMainLooper();
		while (!background.isEmpty())
		{
			background.remove(0).run();
			ShadowLooper.idleMainLooper();
		}
	}

	<T extends Activity> T open(Class<T> page, int index)
	{
		return Robolectric.buildActivity(page, new Intent().putExtra("index", index)).setup().get();
	}

	/** Opens the activity that the given one started last, as the system would. */
	<T extends Activity> T follow(Activity from, Class<T> page)
	{
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(page, intent).setup().get();
	}

	void tap(Activity a, int id)
	{
		a.findViewById(id).performClick();
		finishTasks();
	}

	void type(Activity a, int id, String text)
	{
		((TextView)a.findViewById(id)).setText(text);
	}

	String text(Activity a, int id)
	{
		return ((TextView)a.findViewById(id)).getText().toString();
	}

	String toast()
	{
		return ShadowToast.getTextOfLatestToast();
	}

	Fptr register()
	{
		return (Fptr)app.ecr();
	}

	void connectRegister()
	{
		app.ecr().put_DeviceSettings("DeviceName=ККМ\nMACAddress=00:11:22:33:44:55");
		app.ecr().put_DeviceEnabled(true);
	}
}
