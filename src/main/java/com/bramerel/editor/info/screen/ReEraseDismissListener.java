/*
 * Empty handler for the re-erase confirmation's No button, so pressing it only dismisses the
 * dialog.
 */
package com.bramerel.editor.info.screen;

import android.content.DialogInterface;

public final class ReEraseDismissListener
        implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Do NoOp Click
    }
}
