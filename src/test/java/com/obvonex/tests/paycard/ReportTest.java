/*
 * Tests the report page. report enables the card and authorizes 25 with operation type 1, so the
 * journal has an entry. It then picks the report type and line width, taps Begin if asked, taps
 * End and follows to the result page.
 */
package com.obvonex.tests.paycard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.obvonex.drivers.paycard.IPaycard;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ReportTest extends UserSteps
{
	private ReportResultActivity report(int type, String width, boolean begin)
	{
		IPaycard paycard = app.paycard();
		paycard.put_DeviceEnabled(true);
		paycard.put_OperationType(1);
		paycard.put_Sum(25);
		paycard.Authorization();
		ReportActivity page = open(ReportActivity.class, MenuItem.ID_REPORT);
		((Spinner)page.findViewById(R.id.spinReportType)).setSelection(type);
		type(page, R.id.editReportCharLineLength, width);
		if (begin)
			tap(page, R.id.btnBeginReport);
		tap(page, R.id.btnEndReport);
		return follow(page, ReportResultActivity.class);
	}

	@Test
	public void journalReportIsShownInLinesOfWidth()
	{
		ReportResultActivity result = report(1, "20", true);
		assertEquals("Результат [0]: Ошибок нет\n\nКод ответа: 0\n", text(result, R.id.txtReportResult));
		List<String> lines = AuthorizationTest.slipLines(text(result, R.id.txtReportSlip), 20);
		assertEquals("Журнал операций", lines.get(0).trim());
		// The authorization made in report is expected on the journal's second line, with its sum
		// 25 shown as 25.00.
		assertEquals("Возврат: 25.00", lines.get(1).trim());
	}

	@Test
	public void reportSlipIsPrintedOnRegister()
	{
		// With an empty width, the slip is checked in lines of 32.
		ReportResultActivity result = report(0, "", true);
		connectRegister();
		tap(result, R.id.btnReportPrintSlip);
		assertEquals("Результат [0]: Ошибок нет", toast());
		List<String> expected = new ArrayList<String>(AuthorizationTest.slipLines(text(result, R.id.txtReportSlip), 32));
		expected.add("*** КОНЕЦ ДОКУМЕНТА (режим 2) ***");
		assertEquals(expected, register().tape);
		assertTrue(expected.get(0).startsWith("Закрытие смены"));
	}

	@Test
	public void endWithoutBeginShowsFailure()
	{
		// End without Begin fails with -3, yet the result page still opens to show it.
		ReportResultActivity result = report(1, "20", false);
		assertEquals("Результат [-3]: Отчет не начат", toast());
		assertTrue(text(result, R.id.txtReportResult).startsWith("Результат [-3]: Отчет не начат"));
	}
}
