/*
 * Runs one fiscal printer job at a time on a background thread and keeps its progress dialog and
 * finish callback tied to whichever Context is attached now, so recreating the activity on
 * rotation loses neither. All shared state is static: the current task, a weak reference to the
 * context, the listener and the dialog. startNewTask stores and executes a task, lifecycle code
 * calls setContext and resetContext to attach or detach the UI, and onPostExecute shows the driver
 * result as a toast, closes the dialog and passes the request ID to the listener. Subclasses
 * supply run(), which executes off the UI thread.
 */
package com.obvonex.tests.fptr;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.obvonex.drivers.fptr.IFptr;

import java.lang.ref.WeakReference;

public abstract class RotationAwareEcrTask extends AsyncTask<Void, Void, Void> {

    /**
     * Static so that a new activity instance can reach the task and dialog started by the old one.
     */
    private static RotationAwareEcrTask currentTask = null;
    private static WeakReference<Context> context = null;
    private static OnTaskFinishedListener onFinishListener = null;
    private static ProgressDialog pd;
    private IFptr ecr = null;
    private int requestID = 0;

    public static boolean startNewTask(RotationAwareEcrTask task, OnTaskFinishedListener l, int requestID){
        boolean success = false;
        // A stored task that is FINISHED but never cleared, because onPostExecute found no
        // context, does not block a new start. The method returns false for a null task or while
        // another task is still pending or running.
        if((task != null) && (currentTask == null || currentTask.getStatus() == AsyncTask.Status.FINISHED)){
            currentTask = task;
            currentTask.requestID = requestID;
            setOnFinishedListener(l);
            currentTask.execute();
            showProgressIfNeed();
            success = true;
        }
        return success;
    }

    public static void setContext(Context context, OnTaskFinishedListener l){
        setContext(context);
        setOnFinishedListener(l);
    }

    private static void setContext(Context newContext) {
        // A weak reference lets the static field hold the activity without keeping it alive after
        // it is destroyed.
        context = new WeakReference<Context>(newContext);
        if(newContext==null){
            destroyProgress();
        } else {
            showProgressIfNeed();
        }

    }

    public static void resetContext() {
        setOnFinishedListener(null);
        // While detached, a finishing task skips the toast and the listener, and it stays stored
        // as currentTask.
        context = null;
        destroyProgress();
    }

    private static void setOnFinishedListener(OnTaskFinishedListener l) {
        onFinishListener = l;
    }

    private static void showProgressIfNeed() {
        if(currentTask!=null && currentTask.getStatus() != AsyncTask.Status.FINISHED) {
            if(context!=null){
                Context c = context.get();
                if(c!=null){
                    // Closes the dialog of the previous context first, so that only one dialog is
                    // ever shown.
                    if(pd!=null && pd.isShowing())  destroyProgress();
                    pd = ProgressDialog.show(c, "Подождите", "Действие выполняется...", true, false);
                }
            }
        }
    }

    private static void destroyProgress(){
        if(pd!=null && pd.isShowing()) pd.dismiss();
        pd=null;
    }

    public RotationAwareEcrTask(Context context, IFptr ecr) {
        // This is the static setContext, so building a task also re-points the dialog context for
        // the task that is running now.
        setContext(context);
        this.ecr = ecr;
    }

    @Override
    protected Void doInBackground(Void... params) {
        this.run();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Every step below runs only if a live context is attached at completion.
        if(context!=null){
            Context c = context.get();
            if(c!=null){
                //Передаем управление результатом организатору
                showResult();
                destroyProgress();
                // AsyncTask reports RUNNING until onPostExecute returns, so currentTask must be
                // cleared before the listener runs, or a startNewTask call made from the listener
                // would be rejected.
                currentTask = null;
                if(onFinishListener != null) onFinishListener.onTaskFinished(requestID);
            }
        }
    }

    private void showResult(){
        if(context!=null){
            Context c = context.get();
            if(c!=null){
                int errCode = this.ecr.get_ResultCode();
                String msg = "Результат [" + errCode + "]: " + this.ecr.get_ResultDescription();
                if(errCode == -6)
                    msg = msg + "\n" + this.ecr.get_BadParamDescription();
                Toast.makeText(c, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Пользовательский код, вызывающий ECR
     */
    public abstract void run();

    public interface OnTaskFinishedListener{
        /**
         *
         * @param requestID код, переданный при старте задачи в startNewTask
         */
        void onTaskFinished(int requestID);
    }
}
