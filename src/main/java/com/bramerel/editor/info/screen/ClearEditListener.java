/*
 * Takes ActMainEditor's focused sticker, if there is one, out of edit mode on each click.
 */
package com.bramerel.editor.info.screen;

import android.view.View;

public final class ClearEditListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if(ActMainEditor.focusedStickerView!=null){
            ActMainEditor.focusedStickerView.setInEdit(false);
        }
    }

}
