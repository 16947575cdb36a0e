/*
 * Shows the outcome of the last paycard operation and can print its slip on the fiscal printer.
 * onCreate reads from the application's paycard driver the result code, description and response
 * code, plus transaction details for protocols 8 and 9. It then wraps the driver's slip text into
 * fixed-width lines and stores them in mSlip. The print button starts a RotationAwareEcrTask that
 * prints each stored line and then the footer through the application's ECR driver.
 */
package com.obvonex.tests.paycard;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obvonex.drivers.fptr.IFptr;
import com.obvonex.drivers.paycard.IPaycard;
import com.obvonex.drivers.paycard.settings.res;
import com.obvonex.tests.fptr.RotationAwareEcrTask;

public class AuthorizationResultActivity extends Activity implements View.OnClickListener{
  /**
   * Filled in onCreate and read by the print task on its background thread.
   */
  private String[] mSlip = null;
  private Button mBtnPrintSlip = null;

	private IPaycard paycard(){
		return ((TestApplication)getApplication()).paycard();
	}

	private IFptr fptr(){
		return ((TestApplication)getApplication()).ecr();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	  // Animation and layout IDs are looked up by resource name through res.get instead of
	  // generated constants.
	  overridePendingTransition(res.get(this, "paycard_pull_in_from_right", "anim"), res.get(this, "paycard_hold", "anim"));

		setContentView(res.get(this, "authorization_result_page", "layout"));

		IPaycard paycard = paycard();

		int errCode = paycard.get_ResultCode();
		String msg = "Результат [" + errCode + "]: " + paycard.get_ResultDescription();
		// For result code -6 the message also carries the driver's bad-parameter description.
		if(errCode == -6)
			msg = msg + "\n" + paycard.get_BadParamDescription();
		msg = msg + String.format("\n\nКод ответа: %d\n", paycard.get_ResponseCode());

		// Информация о транзакции отображается только для некоторых протоколов
		// A Protocol setting that is empty or not a number shows no transaction details.
		int protocol = 0;
		try { protocol = Integer.parseInt(paycard.get_DeviceSingleSetting("Protocol")); }
		catch (NumberFormatException e) { }
		switch (protocol)
		{
			// Protocol 9 lists the card expiry date, and protocol 8 lists the transaction ID in
			// its place.
			case 9:
			{
				msg = msg + String.format("Код авторизации: %s\nДата транзакции: %s\n" +
						"Время транзакции: %s\nИдентификатор терминала: %s\n" +
						"Ссылочный номер: %s\nНомер карты: %s\n" +
						"Тип карты: %s\nСрок действия карты: %s\n",
						paycard.get_AuthCode(),
						paycard.get_TransDate(),
						paycard.get_TransTime(),
						paycard.get_TerminalID(),
						paycard.get_ReferenceNumber(),
						paycard.get_CardNumber(),
						paycard.get_CardType(),
						paycard.get_CardExpDate());
			} break;
			case 8:
			{
				msg = msg + String.format("Код авторизации: %s\nДата транзакции: %s\n" +
					"Время транзакции: %s\nИдентификатор транзакции: %s\n" +
					"Идентификатор терминала: %s\nСсылочный номер: %s\n" +
					"Номер карты: %s\nТип карты: %s\n",
					paycard.get_AuthCode(),
					paycard.get_TransDate(),
					paycard.get_TransTime(),
					paycard.get_TransID(),
					paycard.get_TerminalID(),
					paycard.get_ReferenceNumber(),
					paycard.get_CardNumber(),
					paycard.get_CardType());
			} break;
		}
		
		((TextView) findViewById(R.id.txtResult)).setText(msg);

		// сформируем чек
		String s = paycard.get_Text();
		int l = paycard.get_CharLineLength();
		String slip = "";
		// Inserts a newline before every l-th character. With l = 32, a 70-character text becomes
		// lines of 32, 32 and 6 characters. The isEmpty check prevents a leading newline at i = 0.
		for (int i=0; i<s.length(); i++)
		{
			if(i % l==0 && !slip.isEmpty()) 
				slip = slip + "\n";
			slip = slip + String.valueOf(s.charAt(i));
		}
		((TextView) findViewById(R.id.txtSlip)).setText(slip);
		// подготовим чек для печати на фискальном принтере
		this.mSlip = slip.split("\n");

		//Запоминаем button для печати слип чека на принтере
		this.mBtnPrintSlip = (Button) this.findViewById(R.id.btnAuthPrintSlip);
		this.mBtnPrintSlip.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		IFptr fptr = fptr();
		switch (v.getId()) {
		case R.id.btnAuthPrintSlip: {
			// A null listener and request 0 mean nothing is notified on completion. Building the
			// task attaches this activity as the dialog context.
			RotationAwareEcrTask.startNewTask(new RotationAwareEcrTask(this, fptr) {
				@Override
				public void run() {
					
					//Печать строк слип чека
          for(int i=0;i<AuthorizationResultActivity.this.mSlip.length;++i)
          {
            // Wrapping, alignment and caption are set again for each line before PrintString
            // prints it.
            fptr.put_TextWrap(0);
            fptr.put_Alignment(1);
            fptr.put_Caption(AuthorizationResultActivity.this.mSlip[i]);
            fptr.PrintString();
          }
					// Mode 2 is set before the footer is printed, and ResetMode runs after it.
					fptr.put_Mode(2);
					fptr.SetMode();
					fptr.PrintFooter();
					fptr.ResetMode();

				};
			}, null, 0);
		} break;
		}
	}
}
