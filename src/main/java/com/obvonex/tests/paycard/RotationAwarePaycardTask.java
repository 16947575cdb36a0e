/*
 * Runs one paycard operation at a time on a background thread while a blocking progress dialog
 * sits on whichever Context is attached, so an activity recreated on rotation can reattach to a
 * running task. The task, dialog, weak context and listener are static and shared by every
 * instance. startNewTask refuses a new task until the previous one is FINISHED. Activities call
 * setContext with their new Context and listener after recreation, which rebuilds the dialog, and
 * resetContext when leaving, which dismisses it. When the task ends, the driver's result code and
 * description appear as a toast and the listener receives the request ID.
 */
package com.obvonex.tests.paycard;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.obvonex.drivers.paycard.IPaycard;

import java.lang.ref.WeakReference;

public abstract class RotationAwarePaycardTask extends AsyncTask<Void, Void, Void> {
	
	private static RotationAwarePaycardTask currentTask = null;
	private static ProgressDialog pd = null;
	private static WeakReference<Context> context = null;
	private static OnTaskFinishedListener onFinishListener = null; 

	private IPaycard paycard = null;
	private int requestID = 0;
	
	RotationAwarePaycardTask(Context context, IPaycard ptr) {
		setContext(context);
		paycard = ptr;
	}
	
	public static boolean startNewTask(RotationAwarePaycardTask task, OnTaskFinishedListener listener, int requestID) {
		boolean taskstarted = false;
		if (task != null) {
			// A second request while a task is pending or running returns false, and the rejected
			// task is never executed.
			if (currentTask == null || currentTask.getStatus() == Status.FINISHED) {
				currentTask = task;
				currentTask.requestID = requestID;
				setOnFinishedListener(listener);
				currentTask.execute();
				showProgressIfNeed();
				taskstarted = true;
			}
		}
		return taskstarted;
	}
	
	public static void setContext(Context context, OnTaskFinishedListener listener) {
		setContext(context);
		setOnFinishedListener(listener); 
	}
	
	private static void setContext(Context context) {
		RotationAwarePaycardTask.context = new WeakReference<Context>(context);
		// A null Context only dismisses the dialog; the task keeps running.
		if (context == null) {
			destroyProgress();
		}
		else {
			showProgressIfNeed();
		}
 	}
	
	public static void resetContext() {
		setOnFinishedListener(null);
		RotationAwarePaycardTask.context = null;
		destroyProgress();
	} 
	
	private static void setOnFinishedListener(OnTaskFinishedListener listener) {
		onFinishListener = listener;
	}
	
	private static void showProgressIfNeed() {
		if (currentTask != null && currentTask.getStatus() != Status.FINISHED && context != null) {
			Context c = context.get();
			if (c != null) {
				// A dialog still showing is dismissed first, so reattaching never stacks dialogs.
				if (pd != null && pd.isShowing()) destroyProgress();				
				pd = ProgressDialog.show(c, "Подождите", "Действие выполняется...", true, false);			
			}
		}
	}
	
	private static void destroyProgress() {
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
		pd = null;
	}

	@Override
	protected Void doInBackground(Void... params) {
		run();
		return null;
	}	
	
	@Override
	protected void onPostExecute(Void result) {
		// With no live Context at completion, no toast is shown and the listener is not called,
		// but the FINISHED status still lets startNewTask accept the next task.
		if (context != null) {
			Context c = context.get();
			if (c != null) {
				showResult();
				destroyProgress();			
				currentTask = null;
				if (onFinishListener != null) onFinishListener.onTaskFinished(requestID);
			}
		}
	}

	private void showResult() {
		if (context != null) {
			Context c = context.get();
			if (c != null) {
				int rescode = paycard.get_ResultCode();
				String resdesc = "Результат [" + rescode + "]: " + paycard.get_ResultDescription();
				// Only result code -6 also appends the driver's bad-parameter description on a new
				// line.
				if(rescode == -6)
					resdesc += "\n" + paycard.get_BadParamDescription();
				Toast.makeText(c, resdesc, Toast.LENGTH_LONG).show();
			}
		}		
	}
	
	public interface OnTaskFinishedListener {
		void onTaskFinished(int requestID);
	}
	
	public abstract void run();
}
