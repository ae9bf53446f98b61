// Stand-in for the UCrop library's request builder; the crop itself is done by the stand-in UCropActivity.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

/**
 * Collects the request in a Bundle and starts UCropActivity for result with code 69, as the
 * library does, but that activity here shows no crop screen.
 */
public final class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.input";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.output";
    static final String EXTRA_ERROR = "com.yalantis.ucrop.error";
    static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.ratioX";
    static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.ratioY";
    static final String EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.maxWidth";
    static final String EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.maxHeight";
    static final String EXTRA_COMPRESSION_FORMAT = "com.yalantis.ucrop.format";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** Keeps the picture's own shape: no aspect crop. */
    public UCrop useSourceImageAspectRatio() {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, 0);
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, 0);
        return this;
    }

    /** Crops the centre of the picture to x:y. */
    public UCrop withAspectRatio(float x, float y) {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x);
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    /** Scales the result down to fit width x height (never up). */
    public UCrop withMaxResultSize(int width, int height) {
        extras.putInt(EXTRA_MAX_SIZE_X, width);
        extras.putInt(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.extras);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(getIntent(activity), REQUEST_CROP);
    }

    private Intent getIntent(Context context) {
        Intent intent = new Intent(context, UCropActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    /** The cropped picture's Uri from a result, or null. */
    public static Uri getOutput(Intent result) {
        // A null result gives null here, whereas the library's getOutput reads the extra without a
        // null check.
        return result == null ? null : (Uri) result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static final class Options {
        final Bundle extras = new Bundle();

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            extras.putString(EXTRA_COMPRESSION_FORMAT, format.name());
        }
    }
}
