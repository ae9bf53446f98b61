package com.bramerel.frame.info.screen;

import android.content.Intent;
import android.widget.Toast;

import com.lormetor.photo.frames.editor.nature.effects.ActShare;

import state.EditorState;
import app.ads.AdCloseCallback;

/**
 * Runs after the ad around a single-photo save is closed: sets the share source to 2 and opens the
 * share screen.
 */
public final class Main1SaveAdListener extends AdCloseCallback {

	public final ActMain1.SaveBitmapTask owner;

	public Main1SaveAdListener (ActMain1.SaveBitmapTask owner) {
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
