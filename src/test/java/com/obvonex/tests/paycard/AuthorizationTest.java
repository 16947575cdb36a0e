/*
 * Drives the authorization page as a user would. authorize puts the card driver's settings,
 * enables the driver, types the sum, reference and line width, taps the button and follows to the
 * result page. The tests then check the toast, the result text and the slip. slipLines is shared
 * with ReportTest, and it fails unless every slip line is padded to exactly the line width.
 */
package com.obvonex.tests.paycard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AuthorizationTest extends UserSteps
{
	private AuthorizationResultActivity authorize(String sum, String width)
	{
		// The default settings are protocol 8 and terminal T1, and the result text is expected to
		// echo T1 back.
		return authorize("Protocol=8\nTerminalID=T1", sum, width);
	}

	private AuthorizationResultActivity authorize(String settings, String sum, String width)
	{
		// The settings go in before the driver is enabled, so the connect check sees them.
		app.paycard().put_DeviceSettings(settings);
		app.paycard().put_DeviceEnabled(true);
		AuthorizationActivity page = open(AuthorizationActivity.class, MenuItem.ID_AUTHORIZATION);
		type(page, R.id.editSum, sum);
		type(page, R.id.editReferenceNumber, "R-42");
		type(page, R.id.editCharLineLength, width);
		tap(page, R.id.btnAuthorization);
		return follow(page, AuthorizationResultActivity.class);
	}

	/** The slip's lines, each checked to be as long as the line width. */
	static List<String> slipLines(String slip, int width)
	{
		// String.split drops trailing empty strings, so a final newline adds no line. The line
		// itself is the assertion message, so a failure names it.
		List<String> lines = Arrays.asList(slip.split("\n"));
		for (String line : lines)
			assertEquals(line, width, line.length());
		return lines;
	}

	@Test
	public void authorizationShowsResultAndSlipInLinesOfWidth()
	{
		AuthorizationResultActivity result = authorize("150.5", "24");
		assertEquals("Результат [0]: Ошибок нет", toast());
		String shown = text(result, R.id.txtResult);
		assertTrue(shown, shown.startsWith("Результат [0]: Ошибок нет\n\nКод ответа: 0\nКод авторизации: 000001\n"));
		assertTrue(shown, shown.contains("Идентификатор транзакции: 1\nИдентификатор терминала: T1\nСсылочный номер: R-42\n"));
		List<String> slip = slipLines(text(result, R.id.txtSlip), 24);
		assertEquals("Оплата", slip.get(0).trim());
		// "%-24s" pads with spaces on the right to 24 chars. "Сумма: 150.50" has 13 chars, so 11
		// spaces are added, and the typed 150.5 must appear with two decimals.
		assertTrue(slip.contains(String.format("%-24s", "Сумма: 150.50")));
	}

	@Test
	public void slipIsPrintedOnRegister()
	{
		AuthorizationResultActivity result = authorize("10", "30");
		connectRegister();
		tap(result, R.id.btnAuthPrintSlip);
		assertEquals("Результат [0]: Ошибок нет", toast());
		List<String> expected = new ArrayList<String>(slipLines(text(result, R.id.txtSlip), 30));
		expected.add("*** КОНЕЦ ДОКУМЕНТА (режим 2) ***");
		// The register tape must hold the shown slip lines unchanged, then the footer printed in
		// mode 2.
		assertEquals(expected, register().tape);
	}

	@Test
	public void emptyProtocolShowsResultWithoutTransaction()
	{
		AuthorizationResultActivity result = authorize("Protocol=", "5", "24");
		// With an empty Protocol value, only the code lines are expected, with no transaction
		// block, yet a slip is still drawn.
		assertEquals("Результат [0]: Ошибок нет\n\nКод ответа: 0\n", text(result, R.id.txtResult));
		assertEquals("Оплата", slipLines(text(result, R.id.txtSlip), 24).get(0).trim());
	}

	@Test
	public void emptySumIsRefusedWithItsParameter()
	{
		AuthorizationResultActivity result = authorize("", "24");
		assertEquals("Результат [-6]: Неверный параметр\nНеверное значение параметра Sum", toast());
		assertTrue(text(result, R.id.txtResult).startsWith("Результат [-6]: Неверный параметр\nНеверное значение параметра Sum\n"));
	}

	@Test
	public void unreadableLineWidthFallsBackTo32()
	{
		AuthorizationResultActivity result = authorize("1", "abc");
		// The width "abc" cannot be read as a number, so the slip must come in lines of 32.
		slipLines(text(result, R.id.txtSlip), 32);
	}
}
