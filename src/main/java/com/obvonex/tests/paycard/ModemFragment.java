/*
 * Shows a fiscal register's modem status on one page. A button starts a background task that only
 * asks the register for its modem status. When the task reports back, onTaskFinished reads the
 * state, signal, operator and last error from that same register and writes them into a text view.
 * The register is fetched from the application on each use, so the task and the result handler
 * share one instance. onStart binds the task helper to this activity and fragment, and onPause
 * releases it.
 */
package com.obvonex.tests.paycard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obvonex.drivers.fptr.IFptr;
import com.obvonex.tests.fptr.RotationAwareEcrTask;

public class ModemFragment extends IndexedFragment implements View.OnClickListener,
		RotationAwareEcrTask.OnTaskFinishedListener {
	/**
	 * Request code sent with the status task and matched in onTaskFinished to tell which result
	 * has arrived.
	 */
	private final int REQUEST_UPDATE = 1;

	private TextView textModemStatus;

	public static ModemFragment newInstance(int index) {
		ModemFragment fr = new ModemFragment();
		Bundle args = new Bundle();
		args.putInt("index", index);
		fr.setArguments(args);

		return fr;
	}

	public static ModemFragment newInstance(Bundle bundle) {
		int index = bundle.getInt("index", 0);

		return newInstance(index);
	}

	/**
	 * Turns the modem state code from the register into a Russian label for codes 0 to 8. Any
	 * other code matches no case and yields an empty string; for example, 9 gives "".
	 */
	private static String getModemStateStr(int state) {
		String s = "";
		switch (state) {
		case 0:
			s = "выключен";
			break;
		case 1:
			s = "инициализируется";
			break;
		case 2:
			s = "инициализирован";
			break;
		case 3:
			s = "соединяется";
			break;
		case 4:
			s = "подключен";
			break;
		case 5:
			s = "отключается";
			break;
		case 6:
			s = "занят";
			break;
		case 7:
			s = "инициализирован (GPRS-соединение)";
			break;
		case 8:
			s = "отключается от хоста";
			break;
		}

		return s;
	}

	/**
	 * Looks the register up on the application on every call instead of caching it, so it needs
	 * the fragment to be attached to an activity.
	 */
	private IFptr ecr() {
		return ((TestApplication) getActivity().getApplication()).ecr();
	}

	@Override
	public void onCreate(Bundle myBundle) {
		super.onCreate(myBundle);

		setShownIndex(getArguments().getInt("index", 0));
	}

	@Override
	public void onStart() {
		super.onStart();

		// Registers this activity and fragment with the task helper so that finished tasks can
		// call onTaskFinished; onPause undoes this.
		RotationAwareEcrTask.setContext(getActivity(), this);
		restoreFormData();
	}

	@Override
	public void onPause() {
		super.onPause();

		RotationAwareEcrTask.resetContext();
		storeFormData();
	}

	private void restoreFormData() {
	}

	private void storeFormData() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.modem_page, container, false);

		Button button = (Button) v.findViewById(R.id.btnGetModemStatus);
		button.setOnClickListener(this);

		// Kept as a field because onTaskFinished writes to it after the task ends, long after this
		// method returns.
		textModemStatus = (TextView) v.findViewById(R.id.modemStatus);

		return v;
	}

	@Override
	public void onClick(View view) {
		final IFptr ecr = ecr();

		switch (view.getId()) {
		case R.id.btnGetModemStatus: {
			RotationAwareEcrTask task = new RotationAwareEcrTask(
					getActivity(), ecr) {
				@Override
				public void run() {
					// Only requests the status; the values are read afterwards from the same
					// register in onTaskFinished.
					ecr.GetModemStatus();
				}
			};

			RotationAwareEcrTask.startNewTask(task, this, REQUEST_UPDATE);
			break;
		}
		}
	}

	@Override
	public void onTaskFinished(int request) {
		IFptr ecr = ecr();
		switch (request) {
		case REQUEST_UPDATE: {
			// A negative result code means the request failed, so the text is cleared instead of
			// showing old values.
			if (ecr.get_ResultCode() < 0) {
				textModemStatus.setText("");
			} else {
				String info = "";
				String op = ecr.get_ModemOperator();
				String er = ecr.get_ModemError();
				int signal = ecr.get_ModemSignal();

				// Empty operator or error strings are shown as "?". For example, state 4, signal
				// -70 and an empty operator give the connected label, then -70 dBm, then operator
				// ?.
				info += String.format(
						"Модем %s\nМощность сигнала %d dBm\nОператор - %s\nПоследняя ошибка - \n%s",
						getModemStateStr(ecr.get_ModemStatus()),
						signal,
						(op.isEmpty() ? "?" : op),
						(er.isEmpty() ? "?" : er));

				textModemStatus.setText(info);
			}
			break;
		}
		}
	}
}
