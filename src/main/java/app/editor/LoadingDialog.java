/*
 * Builds a non-cancelable "Loading..." progress dialog and stores it in a static field, so each
 * new instance replaces the shared dialog.
 */
package app.editor;

import android.app.ProgressDialog;
import android.content.Context;

public final class LoadingDialog {

    public static ProgressDialog dialog;

    public LoadingDialog(Context context) {
        dialog = new ProgressDialog(context, android.R.style.Theme_DeviceDefault_Light_Dialog);
        dialog.setMessage("Loading...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }
}
