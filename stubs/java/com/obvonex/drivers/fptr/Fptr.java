/*
 * Stand-in for the maker's fiscal register driver and its device, which cannot be had. It keeps
 * the register's state itself and prints onto a tape of its own, each line also written to the log.
 */
package com.obvonex.drivers.fptr;

import android.content.Context;
import android.util.Log;

import com.obvonex.drivers.Driver;

import java.util.ArrayList;
import java.util.List;

public class Fptr extends Driver implements IFptr {
	/** What the register has printed, line by line. */
	public final List<String> tape = new ArrayList<String>();

	private int pinPadMode = 0;
	private int modemMode = 0;
	private boolean modemPower = false;
	private int modemStatus = 0;
	private String modemError = "";
	private String caption = "";
	private int nextMode = 0;
	private int mode = 0;

	@Override
	public int create(Context context) {
		return put_DeviceSettings("DeviceName=\nMACAddress=");
	}

	/** The register is reached by its address: without one it stays disabled. */
	@Override
	protected int connect() {
		if (get_DeviceSingleSetting("MACAddress").isEmpty())
			return result(-2, "Не задан адрес устройства");
		return ok();
	}

	public int put_PinPadMode(int mode) {
		if (mode < 0 || mode > 2)
			return badParam("PinPadMode");
		pinPadMode = mode;
		return ok();
	}

	public int get_PinPadMode() {
		return pinPadMode;
	}

	public int put_ModemMode(int mode) {
		if (mode < 0 || mode > 2)
			return badParam("ModemMode");
		modemMode = mode;
		return ok();
	}

	public int get_ModemMode() {
		return modemMode;
	}

	public int PowerOnPinPad() {
		return checkEnabled();
	}

	public int PowerOffPinPad() {
		return checkEnabled();
	}

	public int PowerOnModem() {
		return powerModem(true);
	}

	public int PowerOffModem() {
		return powerModem(false);
	}

	private int powerModem(boolean on) {
		int code = checkEnabled();
		if (code >= 0)
			modemPower = on;
		return code;
	}

	/** The pin pad's port is number 1 of the register, the modem's number 2. */
	public long get_PinPadDevice() {
		return pinPadMode == 0 ? 0 : 1;
	}

	public long get_ModemDevice() {
		return modemMode == 0 ? 0 : 2;
	}

	public int GetModemStatus() {
		int code = checkEnabled();
		if (code >= 0) {
			modemStatus = modemPower ? 2 : 0;
			modemError = modemPower ? "" : "Модем выключен";
		}
		return code;
	}

	public int get_ModemStatus() {
		return modemStatus;
	}

	/** No modem answers the stand-in, so no signal is measured. */
	public int get_ModemSignal() {
		return 0;
	}

	public String get_ModemOperator() {
		return "";
	}

	public String get_ModemError() {
		return modemError;
	}

	public int put_TextWrap(int wrap) {
		return ok();
	}

	public int put_Alignment(int alignment) {
		return ok();
	}

	public int put_Caption(String caption) {
		this.caption = caption;
		return ok();
	}

	public int PrintString() {
		return print(caption);
	}

	public int put_Mode(int mode) {
		nextMode = mode;
		return ok();
	}

	public int SetMode() {
		int code = checkEnabled();
		if (code >= 0)
			mode = nextMode;
		return code;
	}

	public int PrintFooter() {
		return print("*** КОНЕЦ ДОКУМЕНТА (режим " + mode + ") ***");
	}

	public int ResetMode() {
		int code = checkEnabled();
		if (code >= 0)
			mode = 0;
		return code;
	}

	private int print(String line) {
		int code = checkEnabled();
		if (code >= 0) {
			tape.add(line);
			Log.i("Fptr", line);
		}
		return code;
	}
}
