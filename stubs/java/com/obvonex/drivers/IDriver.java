/*
 * Stand-in for the maker's driver libraries, which cannot be had: what both stand-in drivers
 * offer the app. No device stands behind them.
 */
package com.obvonex.drivers;

import android.content.Context;

public interface IDriver {
	int create(Context context);

	/** One Name=Value per line. */
	int put_DeviceSettings(String settings);
	String get_DeviceSettings();
	/** The value of one setting, or "" when it is absent. */
	String get_DeviceSingleSetting(String name);

	int put_DeviceEnabled(boolean enabled);
	boolean get_DeviceEnabled();

	/** The last call's code: >= 0 on success, < 0 on failure, -6 for a bad parameter. */
	int get_ResultCode();
	String get_ResultDescription();
	String get_BadParamDescription();
}
