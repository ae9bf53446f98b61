/*
 * Click handler that sends the id of the ImageView given at construction, not the id of the
 * clicked view, to the handler's onPreview.
 */
package app.frames;

import android.view.View;
import android.widget.ImageView;

import app.editor.ProgressListener;

public final class FrameClickListener implements View.OnClickListener {
    public final ProgressListener handler;
    public final ImageView imageView;

    public FrameClickListener(ProgressListener handler, ImageView imageView) {
        this.handler = handler;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        this.handler.onPreview(this.imageView.getId());
    }
}
