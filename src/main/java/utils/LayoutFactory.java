package utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Builds the cells of the editor's thumbnail strips.
 */
public final class LayoutFactory {

    /** A cell for a horizontal LinearLayout strip. */
    public static FrameLayout createFrameLayout(Context context, int width, int height) {
        FrameLayout frameLayout = new FrameLayout(context);
        // The params must match the parent's type, and these cells go into a LinearLayout.
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        return frameLayout;
    }

    /** A thumbnail centred in its cell. */
    public static ImageView createImageView(Context context, int width, int height) {
        ImageView imageView = new ImageView(context);
        // FrameLayout params carry the gravity, so the thumbnail is centred only inside a
        // FrameLayout cell.
        imageView.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
        return imageView;
    }
}
