/*
 * Sets the background of the activity's sticker view when a texture option is clicked, picking the
 * texture by using the clicked view's id as an index into GardenFrameApp.frameTextureIds. One
 * texture id opens a color picker that starts at red. Any other id is turned into a pattern bitmap
 * by the activity. Both paths pass the bitmap through the activity's addShadow before
 * setBackgroundBitmap.
 */
package app.frames;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

import com.lormetor.photo.frames.editor.nature.effects.R;
import com.bramerel.frame.info.screen.A_MainSticker1;
import com.bramerel.frame.info.screen.ActMain1;

public final class StickerClickListener implements View.OnClickListener {
    public final ActMain1 activity;

    public StickerClickListener(ActMain1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bitmap pattern;
        // view.getId() must be 0 to 2 here, the bounds of frameTextureIds, or this lookup throws
        // ArrayIndexOutOfBoundsException.
        if (GardenFrameApp.frameTextureIds[view.getId()] == R.drawable.app_editor_color) {
            (new AmbilWarnaDialog(this.activity, Color.RED, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                @Override
                public final void onOk(AmbilWarnaDialog dialog, int color) {
                    ActMain1 activity = StickerClickListener.this.activity;
                    A_MainSticker1 sticker = activity.stickerView;
                    Bitmap image = sticker.getImage();
                    Rect rect = new Rect(0, 0, image.getWidth(), image.getHeight());
                    Bitmap bitmap = Bitmap.createBitmap(rect.width(), rect.height(),
                            Bitmap.Config.ARGB_8888);
                    (new Canvas(bitmap)).drawColor(color);
                    // The color layer has the same size as the sticker's current image, so the two
                    // pixel arrays match index for index; for example a 100 by 50 image gives two
                    // arrays of 5000 ints.
                    int[] imagePixels = new int[rect.width() * rect.height()];
                    int[] colorPixels = new int[imagePixels.length];
                    image.getPixels(imagePixels, 0, rect.width(), 0, 0, rect.width(), rect.height());
                    bitmap.getPixels(colorPixels, 0, rect.width(), 0, 0, rect.width(), rect.height());

                    // Clear the color where the sticker image is fully transparent.
                    for (int i = 0; i < imagePixels.length; ++i) {
                        // A pixel is cleared only when its whole ARGB value is 0; a pixel with
                        // alpha 0 but non-zero color bits keeps the chosen color.
                        if (imagePixels[i] == 0) {
                            colorPixels[i] = 0;
                        }
                    }

                    bitmap.setPixels(colorPixels, 0, rect.width(), 0, 0, rect.width(), rect.height());
                    sticker.setBackgroundBitmap(activity.addShadow(bitmap));
                }

                @Override
                public final void onCancel(AmbilWarnaDialog dialog) {
                }
            })).show();
        } else {
            pattern = this.activity.createFramePattern(GardenFrameApp.frameTextureIds[view.getId()]);
            A_MainSticker1 sticker = this.activity.stickerView;
            Bitmap shadowed = this.activity.addShadow(pattern);
            sticker.setBackgroundBitmap(shadowed);
        }

    }
}
