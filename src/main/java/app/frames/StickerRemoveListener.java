/*
 * Dialog button handler that removes one given sticker object from the activity's sticker view,
 * then redraws the view and dismisses the dialog.
 */
package app.frames;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

import com.bramerel.frame.info.screen.A_MainSticker1;
import com.bramerel.frame.info.screen.ActMain1;

public final class StickerRemoveListener implements DialogInterface.OnClickListener {
    public final ActMain1 activity;
    public final Object sticker;

    public StickerRemoveListener(ActMain1 activity, Object sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    @SuppressLint({"InlinedApi"})
    public final void onClick(DialogInterface dialog, int which) {
        A_MainSticker1 stickerView = this.activity.stickerView;
        stickerView.items.remove(this.sticker);
        // The redraw comes after the removal so the removed sticker no longer appears.
        stickerView.invalidate();
        dialog.dismiss();
    }
}
