/*
 * Stand-in for the maker's fiscal register driver, which cannot be had: the calls the app makes.
 * No register stands behind it.
 */
package com.obvonex.drivers.fptr;

import com.obvonex.drivers.IDriver;

public interface IFptr extends IDriver {
	/** Port modes: 0 off, 1 sync, 2 async. */
	int put_PinPadMode(int mode);
	int get_PinPadMode();
	int put_ModemMode(int mode);
	int get_ModemMode();

	int PowerOnPinPad();
	int PowerOffPinPad();
	int PowerOnModem();
	int PowerOffModem();

	/** Handle of the port, non-zero while its mode is not 0. */
	long get_PinPadDevice();
	long get_ModemDevice();

	int GetModemStatus();
	int get_ModemStatus();
	int get_ModemSignal();
	String get_ModemOperator();
	String get_ModemError();

	int put_TextWrap(int wrap);
	int put_Alignment(int alignment);
	int put_Caption(String caption);
	int PrintString();
	int put_Mode(int mode);
	int SetMode();
	int PrintFooter();
	int ResetMode();
}
