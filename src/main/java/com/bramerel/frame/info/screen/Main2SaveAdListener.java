package com.bramerel.frame.info.screen;

import android.content.Intent;
import android.widget.Toast;

import com.lormetor.photo.frames.editor.nature.effects.ActShare;

import state.EditorState;
import app.ads.AdCloseCallback;

/**
 * Does the same as Main1SaveAdListener for collage saves: sets the share source to 2 and opens the
 * share screen once the ad is closed.
 */
public final class Main2SaveAdListener extends AdCloseCallback {
    public final ActMain2.SaveCollageTask owner;

    public Main2SaveAdListener(ActMain2.SaveCollageTask owner) {
        this.owner = owner;

    }

    @Override
    public final void onCloseAD() {
        Toast.makeText(owner.context, "Saving photo in your Creations", Toast.LENGTH_SHORT).show();
        EditorState.shareSource = 2;
        Intent intent = new Intent(owner.context, ActShare.class);
        owner.context.startActivity(intent);
    }


}
