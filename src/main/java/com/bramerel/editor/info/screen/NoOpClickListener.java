/*
 * Dialog button handler that does nothing, leaving the dialog to close on its own.
 */
package com.bramerel.editor.info.screen;

import android.content.DialogInterface;

public final class NoOpClickListener
        implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Do NoOp Click
    }
}
