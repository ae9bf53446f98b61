package com.bramerel.frame.info.screen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.lormetor.photo.frames.editor.nature.effects.R;

/**
 * Album picker launched by A_MainSticker2 for a hotspot. Gallery handling is left to
 * GalleryHelper.
 */
public class ActAlbum extends Activity implements GalleryHelper.Listener {


	@Override
	@SuppressLint("NewApi")
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Feature 1 removes the title bar, and flag 1024 makes the window fullscreen.
		requestWindowFeature(1);
		getWindow().setFlags(1024, 1024);
		
	
		setContentView(R.layout.screen_album);


		LinearLayout containerMain = findViewById(R.id.linGallery);
		GalleryHelper helper = new GalleryHelper(this, containerMain, this);
	}

	@Override 
	public final void onBackPressed() {
		// A result of 0 tells the caller that no photo was picked.
		setResult(0);
		finish();
		super.onBackPressed();
	}
}
