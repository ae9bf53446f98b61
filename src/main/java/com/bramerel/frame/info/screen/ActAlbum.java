/*
 * Full-screen picker activity that shows the album layout and hands its gallery container to
 * GalleryHelper, with itself as the listener. Pressing back leaves with a cancelled result.
 */
package com.bramerel.frame.info.screen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lormetor.photo.frames.editor.nature.effects.R;

public class ActAlbum extends Activity implements GalleryHelper.Listener {


	@Override
	@SuppressLint("NewApi")
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
	
		setContentView(R.layout.screen_album);


		LinearLayout containerMain = findViewById(R.id.linGallery);
		new GalleryHelper(this, containerMain, this);
	}

	@Override 
	public final void onBackPressed() {
		// RESULT_CANCELED tells the caller that no photo was picked.
		setResult(RESULT_CANCELED);
		// setResult has to run before finish for the result to reach the caller.
		finish();
		super.onBackPressed();
	}
}
