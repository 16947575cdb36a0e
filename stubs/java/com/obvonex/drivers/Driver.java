/*
 * Stand-in for the maker's driver libraries, which cannot be had: the settings and the result
 * state that both stand-in drivers keep. No device stands behind them.
 */
package com.obvonex.drivers;

public abstract class Driver implements IDriver {
	private String settings = "";
	private boolean enabled = false;
	private int resultCode = 0;
	private String resultDescription = "";
	private String badParamDescription = "";

	public int put_DeviceSettings(String settings) {
		this.settings = settings == null ? "" : settings;
		return ok();
	}

	public String get_DeviceSettings() {
		return settings;
	}

	public String get_DeviceSingleSetting(String name) {
		for (String line : settings.split("\n")) {
			int eq = line.indexOf('=');
			if (eq > 0 && line.substring(0, eq).trim().equals(name))
				return line.substring(eq + 1).trim();
		}
		return "";
	}

	/** Connects when connect() allows it; disconnecting always succeeds. */
	public int put_DeviceEnabled(boolean enabled) {
		if (enabled) {
			int code = connect();
			if (code < 0)
				return code;
		}
		this.enabled = enabled;
		return ok();
	}

	public boolean get_DeviceEnabled() {
		return enabled;
	}

	public int get_ResultCode() {
		return resultCode;
	}

	public String get_ResultDescription() {
		return resultDescription;
	}

	public String get_BadParamDescription() {
		return badParamDescription;
	}

	/** >= 0 when the device may be connected with the current settings. */
	protected abstract int connect();

	protected int result(int code, String description) {
		resultCode = code;
		resultDescription = description;
		return code;
	}

	protected int ok() {
		return result(0, "Ошибок нет");
	}

	protected int badParam(String name) {
		badParamDescription = "Неверное значение параметра " + name;
		return result(-6, "Неверный параметр");
	}

	/** ok() when connected, else a negative code. */
	protected int checkEnabled() {
		return enabled ? ok() : result(-1, "Устройство не подключено");
	}
}
