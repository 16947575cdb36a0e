/*
 * Tests the devices page, which manages the card driver and the register it may connect through.
 * Each test opens the page under the device menu ID and works its buttons and spinners. It then
 * checks labels, button states, toasts and both drivers' state on the app. editSettings plays the
 * settings screen that the page starts for a result and hands that result back, so the page's
 * result handling runs as it would on a device.
 */
package com.obvonex.tests.paycard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.obvonex.drivers.paycard.settings.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class DevicesPageTest extends UserSteps
{
	private DevicesActivity page()
	{
		return open(DevicesActivity.class, MenuItem.ID_DEVICE);
	}

	/** Opens the settings screen that the page started, replaces the text and taps OK or Back. */
	private void editSettings(DevicesActivity page, int button, Class<? extends Activity> screen, String extra, String edited, boolean ok)
	{
		tap(page, button);
		// peek leaves the request queued and gives the intent the page started for a result.
		Intent request = shadowOf(page).peekNextStartedActivityForResult().intent;
		assertEquals(screen.getName(), request.getComponent().getClassName());
		// The settings screen is built from the very intent the page sent, so it gets the page's
		// extras.
		Activity settings = Robolectric.buildActivity(screen, request).setup().get();
		// The screen's root layout is expected to hold the editor at child 0 and the OK button at
		// child 1.
		LinearLayout layout = (LinearLayout)((ViewGroup)settings.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(request.getStringExtra(extra), ((EditText)layout.getChildAt(0)).getText().toString());
		((EditText)layout.getChildAt(0)).setText(edited);
		// OK returns the edited text. Back finishes without it, and the page must keep its old
		// settings.
		if (ok)
			layout.getChildAt(1).performClick();
		else
			settings.onBackPressed();
		assertTrue(settings.isFinishing());
		// Robolectric does not deliver results by itself, so the screen's code and intent are
		// passed to the page here.
		shadowOf(page).receiveResult(request, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
	}

	@Test
	public void pageShowsDevicesAndPlaceholders()
	{
		DevicesActivity page = page();
		assertEquals("INPAS SmartSale", text(page, R.id.txtPaycardName));
		assertEquals("Не выбрано", text(page, R.id.txtEcrName));
		assertEquals("Устройство не выбрано", text(page, R.id.txtEcrAddress));
		assertEquals("Подключиться", text(page, R.id.btnPaycardEnable));
		assertTrue(page.findViewById(R.id.btnPaycardSettings).isEnabled());
		assertTrue(page.findViewById(R.id.btnEcrSettings).isEnabled());
	}

	@Test
	public void protocolsHaveTheirPaymentSystemNames()
	{
		String[] names = {"INPAS SmartSale (FPrintPay)", "Арком Arcus2 (FPrintPay)", "Сбербанк (FPrintPay)",
				"Сбербанк", "INPAS SmartSale", "Арком Arcus2", "ICMP"};
		// Protocols 8 to 14 map in order onto names; for example, protocol 10 gives names[2]. A
		// fresh page is opened each time so the name is read after the change.
		for (int protocol = 8; protocol <= 14; protocol++)
		{
			app.paycard().put_DeviceSettings("Protocol=" + protocol);
			assertEquals(names[protocol - 8], text(page(), R.id.txtPaycardName));
		}
	}

	@Test
	public void paycardConnectsDirectlyAndDisconnects()
	{
		DevicesActivity page = page();
		tap(page, R.id.btnPaycardEnable);
		assertTrue(app.paycard().get_DeviceEnabled());
		// With no protocol set, the card is expected to connect directly and leave the register
		// off.
		assertFalse(app.ecr().get_DeviceEnabled());
		assertEquals("Результат [0]: Ошибок нет", toast());
		assertEquals("Отключиться", text(page, R.id.btnPaycardEnable));
		assertFalse(page.findViewById(R.id.btnPaycardSettings).isEnabled());
		assertFalse(page.findViewById(R.id.btnEcrSettings).isEnabled());

		tap(page, R.id.btnPaycardEnable);
		assertFalse(app.paycard().get_DeviceEnabled());
		assertEquals("Подключиться", text(page, R.id.btnPaycardEnable));
	}

	@Test
	public void fprintPayProtocolEnablesRegisterFirst()
	{
		// Protocol 8 is an FPrintPay protocol, so enabling the card must enable the register
		// first, which needs a MACAddress.
		app.paycard().put_DeviceSettings("Protocol=8");
		app.ecr().put_DeviceSettings("DeviceName=ККМ\nMACAddress=00:11");
		DevicesActivity page = page();
		tap(page, R.id.btnPaycardEnable);
		assertTrue(app.ecr().get_DeviceEnabled());
		assertTrue(app.paycard().get_DeviceEnabled());
		assertEquals("Отключиться", text(page, R.id.btnPaycardEnable));

		tap(page, R.id.btnPaycardEnable);
		assertFalse(app.ecr().get_DeviceEnabled());
		assertFalse(app.paycard().get_DeviceEnabled());
	}

	@Test
	public void fprintPayProtocolWithoutRegisterAddressStaysDisconnected()
	{
		// Protocol 10 is also FPrintPay. With no register address, Fptr.connect fails with -2, so
		// both drivers stay off and a negative result is toasted.
		app.paycard().put_DeviceSettings("Protocol=10");
		DevicesActivity page = page();
		tap(page, R.id.btnPaycardEnable);
		assertTrue(toast().startsWith("Результат [-"));
		assertFalse(app.ecr().get_DeviceEnabled());
		assertFalse(app.paycard().get_DeviceEnabled());
		assertEquals("Подключиться", text(page, R.id.btnPaycardEnable));
	}

	@Test
	public void paycardSettingsAppliedOnOkAndKeptOnBack()
	{
		DevicesActivity page = page();
		editSettings(page, R.id.btnPaycardSettings, SettingsActivity.class, "PAYCARD_DEVICE_SETTINGS", "Protocol=11\nTerminalID=T7", true);
		assertEquals("Сбербанк", text(page, R.id.txtPaycardName));
		// OK must also save the text to the "PaycardInfo" preferences under "paycardsettings".
		assertEquals("Protocol=11\nTerminalID=T7", app.getSharedPreferences("PaycardInfo", 0).getString("paycardsettings", null));

		// Back keeps the earlier settings, so TerminalID stays T7 and the name stays that of
		// protocol 11.
		editSettings(page, R.id.btnPaycardSettings, SettingsActivity.class, "PAYCARD_DEVICE_SETTINGS", "Protocol=13", false);
		assertEquals("T7", app.paycard().get_DeviceSingleSetting("TerminalID"));
		assertEquals("Сбербанк", text(page, R.id.txtPaycardName));
	}

	@Test
	public void ecrSettingsAppliedAndShown()
	{
		DevicesActivity page = page();
		editSettings(page, R.id.btnEcrSettings, com.obvonex.drivers.fptr.settings.SettingsActivity.class, "ECR_DEVICE_SETTINGS", "DeviceName=ККМ-5\nMACAddress=00:11", true);
		assertEquals("ККМ-5", text(page, R.id.txtEcrName));
		assertEquals("00:11", text(page, R.id.txtEcrAddress));
		assertEquals("DeviceName=ККМ-5\nMACAddress=00:11", app.getSharedPreferences("EcrInfo", 0).getString("ecrsettings", null));
	}

	@Test
	public void pinPadAndModemPowerNeedConnectedRegister()
	{
		DevicesActivity page = page();
		tap(page, R.id.btnPinPadEnable);
		// The register is not yet enabled, so checkEnabled gives -1.
		assertEquals("Результат [-1]: Устройство не подключено", toast());

		connectRegister();
		int[] buttons = {R.id.btnPinPadEnable, R.id.btnPinPadDisable, R.id.btnModemEnable, R.id.btnModemDisable};
		for (int button : buttons)
		{
			tap(page, button);
			assertEquals("Результат [0]: Ошибок нет", toast());
		}
	}

	@Test
	public void portModesGoToRegisterAndShowAgain()
	{
		DevicesActivity page = page();
		((Spinner)page.findViewById(R.id.spinnerPinPadMode)).setSelection(2);
		((Spinner)page.findViewById(R.id.spinnerModemMode)).setSelection(1);
		// The spinner listeners fire only once the main looper runs.
		ShadowLooper.idleMainLooper();
		assertEquals(2, app.ecr().get_PinPadMode());
		assertEquals(1, app.ecr().get_ModemMode());

		// A new page must read the modes back from the register into its spinners.
		DevicesActivity again = page();
		assertEquals(2, ((Spinner)again.findViewById(R.id.spinnerPinPadMode)).getSelectedItemPosition());
		assertEquals(1, ((Spinner)again.findViewById(R.id.spinnerModemMode)).getSelectedItemPosition());
	}
}
