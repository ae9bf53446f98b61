/*
 * Applies the colour confirmed in the picker dialog to the given editor, both as its stored
 * bgColor and as a flat ColorDrawable on img_background.
 */
package listeners;

import android.graphics.drawable.ColorDrawable;

import com.bramerel.editor.info.screen.ActMainEditor;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Makes the picked colour the editor's solid background.
 */
public final class ColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final ActMainEditor activity;

    public ColorPickListener(ActMainEditor activity) {
        this.activity = activity;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        activity.bgColor = color;
        activity.img_background.setImageDrawable(new ColorDrawable(color));
    }

    /**
     * Cancelling leaves the previous background and bgColor as they were.
     */
    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }
}
