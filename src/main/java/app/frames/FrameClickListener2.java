package app.frames;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.bramerel.frame.info.screen.A_MainSticker2;
import com.bramerel.frame.info.screen.ActMain2;
import com.lormetor.photo.frames.editor.nature.effects.R;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Re-textures the dual editor's frame with the texture of the clicked strip item (its view id is
 * the index into effectFrameTextureIds), or with a picked solid colour.
 */
public final class FrameClickListener2 implements View.OnClickListener, AmbilWarnaDialog.OnAmbilWarnaListener {
    public final ActMain2 activity;

    public FrameClickListener2(ActMain2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view's id must be a valid index into effectFrameTextureIds, or this throws.
        int textureResId = NatureEffectApp.effectFrameTextureIds[view.getId()];
        // The colour entry opens a picker starting at red instead of applying a texture.
        if (textureResId == R.drawable.app_editor_color) {
            new AmbilWarnaDialog(activity, Color.RED, this).show();
        } else {
            activity.stickerView.setBackgroundBitmap(activity.createShadow(activity.createTexturedMask(textureResId)));
        }
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        A_MainSticker2 sticker = activity.stickerView;
        Bitmap image = sticker.getImage();
        int width = image.getWidth();
        int height = image.getHeight();
        // One int per pixel: a 1000 x 1000 frame takes about 4 MB here.
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        // The colour fills the frame's shape; fully transparent frame pixels stay clear.
        for (int i = 0; i < pixels.length; i++) {
            // Only pixels equal to 0 stay clear; translucent edge pixels take the picked colour
            // too.
            pixels[i] = pixels[i] == 0 ? 0 : color;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        sticker.setBackgroundBitmap(activity.createShadow(bitmap));
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }
}
