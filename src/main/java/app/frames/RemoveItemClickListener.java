package app.frames;

import android.content.DialogInterface;

import com.bramerel.frame.info.screen.A_MainSticker2;
import com.bramerel.frame.info.screen.ActMain2;

/**
 * Confirm handler that removes the given item from the dual editor's canvas and closes the dialog.
 */
public final class RemoveItemClickListener implements DialogInterface.OnClickListener {
    public final ActMain2 activity;
    public final Object item;

    public RemoveItemClickListener(ActMain2 activity, Object item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        A_MainSticker2 stickerView = activity.stickerView;
        // Removes the first element equal to item; if none is equal, the canvas is only redrawn.
        stickerView.stickers.remove(item);
        // Redraws so the removed item disappears at once.
        stickerView.invalidate();
        dialog.dismiss();
    }
}
