/*
 * Stand-in for the maker's payment-card terminal driver, which cannot be had: the calls the app
 * makes. No terminal or bank stands behind it.
 */
package com.obvonex.drivers.paycard;

import com.obvonex.drivers.IDriver;

public interface IPaycard extends IDriver {
	/** Handles of the register's ports that the terminal works through (protocols 8 to 10). */
	int put_PinPadDevice(long device);
	int put_ModemDevice(long device);

	int put_AuthorizationType(int type);
	/** 0 payment, 1 refund, 2 cancel. */
	int put_OperationType(int type);
	int put_Sum(double sum);
	int put_ReferenceNumber(String number);
	int put_CharLineLength(int length);
	int get_CharLineLength();

	int PrepareAuthorization();
	int Authorization();

	int get_ResponseCode();
	String get_AuthCode();
	String get_TransDate();
	String get_TransTime();
	String get_TransID();
	String get_TerminalID();
	String get_ReferenceNumber();
	String get_CardNumber();
	String get_CardType();
	String get_CardExpDate();

	/** The last slip or report, its lines padded to the line length and not broken. */
	String get_Text();

	/** 0 shift close, 1 operations journal. */
	int put_ReportType(int type);
	int BeginReport();
	int EndReport();
}
