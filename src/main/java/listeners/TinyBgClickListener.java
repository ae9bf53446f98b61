/*
 * Each click decodes a numbered background image from the app's assets and shows it in the
 * editor's img_background view. The index given at construction picks the file.
 */
package listeners;

import android.graphics.BitmapFactory;
import android.view.View;

import com.bramerel.editor.info.screen.ActMainEditor;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows background number i (asset garden_large/garden_background_{i}.webp) behind the stickers.
 */
public final class TinyBgClickListener implements View.OnClickListener {
    public final ActMainEditor activity;
    public final int index;

    public TinyBgClickListener(ActMainEditor activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        try {
            // For index 2 the path opened is garden_large/garden_background_2.webp.
            InputStream in = activity.getAssets().open("garden_large/garden_background_" + index + ".webp");
            // Only the view's image is replaced; the editor's bgColor field is left as it was.
            activity.img_background.setImageBitmap(BitmapFactory.decodeStream(in));
            in.close();
        } catch (IOException e) {
        }
    }
}
