/*
 * When an ad is closed, takes the activity held by the save task, passes the file at its saved
 * path to a new MediaScanClient, sets the shared share source and opens the share screen.
 */
package com.bramerel.editor.info.screen;

import android.content.Context;
import android.content.Intent;

import com.lormetor.photo.frames.editor.nature.effects.ActShare;

import java.io.File;

import app.ads.AdCloseCallback;
import state.EditorState;

public final class ShareOnCloseAd extends AdCloseCallback {
    public final ActMainEditor.SaveTask task;

    public ShareOnCloseAd(ActMainEditor.SaveTask task) {
        this.task = task;
    }

    @Override
    public final void onCloseAD() {
        Context applicationContext = task.activity.getApplicationContext();
        ActMainEditor actMainEditor = task.activity;
        // savedPath must be non-null by the time the ad closes, since new File throws
        // NullPointerException on a null path.
        File file = new File(actMainEditor.savedPath);
        new ActMainEditor.MediaScanClient(applicationContext, file);
        EditorState.shareSource = 2;
        // shareSource is set to 2 before ActShare starts, so it shows the file just saved.
        actMainEditor.startActivity(new Intent().setClass(actMainEditor, ActShare.class));
    }
}
