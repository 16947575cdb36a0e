/*
 * Stand-in for the maker's payment-card terminal driver and its device, which cannot be had.
 * With no bank behind it, it approves every authorization and keeps its own journal of them.
 */
package com.obvonex.drivers.paycard;

import android.content.Context;

import com.obvonex.drivers.Driver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Paycard extends Driver implements IPaycard {
	private static final String[] OPERATIONS = {"Оплата", "Возврат", "Отмена оплаты"};

	private int operationType = 0;
	private double sum = 0;
	private String referenceNumber = "";
	private int charLineLength = 32;
	private int reportType = 0;
	private boolean reportBegun = false;

	private int operations = 0;
	private int responseCode = 0;
	private String authCode = "";
	private String transDate = "";
	private String transTime = "";
	private String transID = "";
	private String terminalID = "";
	private String text = "";

	/** Operation type and sum of each authorization since the last shift close. */
	private final List<double[]> journal = new ArrayList<double[]>();

	@Override
	public int create(Context context) {
		return put_DeviceSettings("Protocol=12\nTerminalID=");
	}

	@Override
	protected int connect() {
		return ok();
	}

	public int put_PinPadDevice(long device) {
		return ok();
	}

	public int put_ModemDevice(long device) {
		return ok();
	}

	public int put_AuthorizationType(int type) {
		return ok();
	}

	public int put_OperationType(int type) {
		if (type < 0 || type >= OPERATIONS.length)
			return badParam("OperationType");
		operationType = type;
		return ok();
	}

	public int put_Sum(double sum) {
		if (sum <= 0)
			return badParam("Sum");
		this.sum = sum;
		return ok();
	}

	public int put_ReferenceNumber(String number) {
		referenceNumber = number;
		return ok();
	}

	public int put_CharLineLength(int length) {
		if (length <= 0)
			return badParam("CharLineLength");
		charLineLength = length;
		return ok();
	}

	public int get_CharLineLength() {
		return charLineLength;
	}

	public int PrepareAuthorization() {
		return checkEnabled();
	}

	public int Authorization() {
		int code = checkEnabled();
		if (code < 0)
			return code;
		Date now = new Date();
		operations++;
		responseCode = 0;
		authCode = String.format(Locale.US, "%06d", operations);
		transID = String.valueOf(operations);
		transDate = new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(now);
		transTime = new SimpleDateFormat("HH:mm:ss", Locale.US).format(now);
		terminalID = get_DeviceSingleSetting("TerminalID");
		journal.add(new double[] {operationType, sum});
		text = lines(OPERATIONS[operationType], "Сумма: " + amount(sum), "Дата: " + transDate,
				"Время: " + transTime, "Ссылочный номер: " + referenceNumber,
				"Код авторизации: " + authCode, "Транзакция: " + transID, "Терминал: " + terminalID,
				"Одобрено");
		return code;
	}

	public int get_ResponseCode() {
		return responseCode;
	}

	public String get_AuthCode() {
		return authCode;
	}

	public String get_TransDate() {
		return transDate;
	}

	public String get_TransTime() {
		return transTime;
	}

	public String get_TransID() {
		return transID;
	}

	public String get_TerminalID() {
		return terminalID;
	}

	public String get_ReferenceNumber() {
		return referenceNumber;
	}

	/** No card is read by the stand-in. */
	public String get_CardNumber() {
		return "";
	}

	public String get_CardType() {
		return "";
	}

	public String get_CardExpDate() {
		return "";
	}

	public String get_Text() {
		return text;
	}

	public int put_ReportType(int type) {
		if (type < 0 || type > 1)
			return badParam("ReportType");
		reportType = type;
		return ok();
	}

	public int BeginReport() {
		int code = checkEnabled();
		if (code >= 0)
			reportBegun = true;
		return code;
	}

	/** Type 1 lists the journal; type 0 totals it by operation and clears it. */
	public int EndReport() {
		int code = checkEnabled();
		if (code < 0)
			return code;
		if (!reportBegun)
			return result(-3, "Отчет не начат");
		reportBegun = false;
		List<String> report = new ArrayList<String>();
		if (reportType == 1) {
			report.add("Журнал операций");
			for (double[] op : journal)
				report.add(OPERATIONS[(int) op[0]] + ": " + amount(op[1]));
		} else {
			report.add("Закрытие смены");
			for (int type = 0; type < OPERATIONS.length; type++) {
				int count = 0;
				double total = 0;
				for (double[] op : journal)
					if (op[0] == type) {
						count++;
						total += op[1];
					}
				report.add(OPERATIONS[type] + " (" + count + "): " + amount(total));
			}
			journal.clear();
		}
		text = lines(report.toArray(new String[0]));
		return ok();
	}

	private static String amount(double value) {
		return String.format(Locale.US, "%.2f", value);
	}

	/** Pads each line with spaces to a whole number of line lengths and joins them. */
	private String lines(String... lines) {
		StringBuilder sb = new StringBuilder();
		for (String line : lines) {
			sb.append(line);
			while (sb.length() % charLineLength != 0)
				sb.append(' ');
		}
		return sb.toString();
	}
}
