/*
 * Click handler that passes the id of the ImageView stored at construction, not the clicked view's
 * id, to the handler's onPreview.
 */
package app.frames;

import android.view.View;
import android.widget.ImageView;

import app.editor.ProgressListener;

public final class ThumbClickListener implements View.OnClickListener {
    public final ProgressListener handler;
    public final ImageView imageView;

    public ThumbClickListener(ProgressListener handler, ImageView imageView) {
        this.handler = handler;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        this.handler.onPreview(this.imageView.getId());
    }
}
