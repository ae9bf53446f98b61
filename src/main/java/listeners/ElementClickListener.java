/*
 * Each click decodes one numbered image from the app's assets and hands the bitmap to the editor's
 * addSticker. The index fixed at construction is the only thing that picks the file name.
 */
package listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.bramerel.editor.info.screen.ActMainEditor;

import java.io.IOException;
import java.io.InputStream;

/**
 * Adds element number i (asset garden_elements/garden_item{i}.webp) to the editor as a sticker.
 */
public final class ElementClickListener implements View.OnClickListener {
    public final ActMainEditor activity;
    public final int index;

    public ElementClickListener(ActMainEditor activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        Bitmap bitmap;
        try {
            // For index 3 the path opened is garden_elements/garden_item3.webp.
            InputStream in = activity.getAssets().open("garden_elements/garden_item" + index + ".webp");
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            return;
        }
        activity.addSticker(bitmap);
    }
}
