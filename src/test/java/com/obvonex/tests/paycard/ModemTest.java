/*
 * Checks the modem status text shown for a connected, powered register. It then checks that a
 * failing status request toasts the -1 result and clears the shown status.
 */
package com.obvonex.tests.paycard;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ModemTest extends UserSteps
{
	@Test
	public void modemStatusShownThenClearedOnFailure()
	{
		connectRegister();
		app.ecr().PowerOnModem();
		ModemActivity page = open(ModemActivity.class, MenuItem.ID_MODEM);
		tap(page, R.id.btnGetModemStatus);
		assertEquals("Модем инициализирован\nМощность сигнала 0 dBm\nОператор - ?\nПоследняя ошибка - \n?", text(page, R.id.modemStatus));

		// With the register disabled, GetModemStatus fails.
		app.ecr().put_DeviceEnabled(false);
		tap(page, R.id.btnGetModemStatus);
		assertEquals("Результат [-1]: Устройство не подключено", toast());
		assertEquals("", text(page, R.id.modemStatus));
	}
}
