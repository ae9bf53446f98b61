/*
 * Wraps one non-cancelable progress dialog in a static field: each constructor call replaces it,
 * and the static methods act on whichever dialog was built last.
 */
package app.editor;

import android.app.Activity;
import android.app.ProgressDialog;

public  final class ProgressDialogHelper {
    public static ProgressDialog progressDialog;

    public ProgressDialogHelper(Activity activity) {
        progressDialog = new ProgressDialog(activity, android.R.style.Theme_DeviceDefault_Light_Dialog);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
    }

    /**
     * Needs the constructor to have run first, because the static field starts out null.
     */
    public static void show() {
        progressDialog.show();
    }

    public static void dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static void setMessage(String s) {
        progressDialog.setMessage(s);
    }


}
