package app.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

public final class BitmapLoader {

    /**
     * Decodes an image file scaled down to about the target size and turned upright according to
     * its EXIF orientation. A null path gives null.
     */
    public static Bitmap loadScaledBitmap ( Context context, int targetHeight,
                                            int targetWidth, String imageAbsolutePath) {
        if (imageAbsolutePath == null) {
                return null;
        }
        // First decode with inJustDecodeBounds=true to check dimensions
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the image dimensions into options without decoding pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageAbsolutePath, options);
        int imageRotation = 0;
        try {
            ExifInterface exif = new ExifInterface(imageAbsolutePath);
            imageRotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            // the rotation stays 0
        }
        // Calculate inSampleSize
        {
            // Raw height and width of image
            final int height = options.outHeight;
            final int width = options.outWidth;
            int inSampleSize = 1;
            // For 90 or 270 degree EXIF rotation the stored size is compared with the target as
            // given; for any other orientation it is compared with target width and height
            // swapped.
            if ((height > targetHeight || width > targetWidth)
                    && (imageRotation==ExifInterface.ORIENTATION_ROTATE_90 || imageRotation==ExifInterface.ORIENTATION_ROTATE_270)) {
                // Calculate ratios of height and width to requested height and width
                final int heightRatio = Math.round((float) height / (float) targetHeight);
                final int widthRatio = Math.round((float) width / (float) targetWidth);
                // Choose the smallest ratio as inSampleSize value
                inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
            }
            else if(height>targetWidth || width>targetHeight) {
                final int heightRatio = Math.round((float) height / (float) targetWidth);
                final int widthRatio = Math.round((float) width / (float) targetHeight);
                // Choose the smallest ratio as inSampleSize value
                inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
            }
            // The sample size is rounded down to a power of two capped at 16, e.g. 11 becomes 8;
            // values of 2 or less stay as computed.
            if (inSampleSize >= 16)
                inSampleSize = 16;
            else if (inSampleSize >= 8)
                inSampleSize = 8;
            else if (inSampleSize >= 4)
                inSampleSize = 4;
            else if (inSampleSize > 2)
                inSampleSize = 2;
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
        }
        Bitmap userImage = BitmapFactory.decodeFile(imageAbsolutePath, options);
        try {
            ExifInterface exif = new ExifInterface(imageAbsolutePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Matrix matrix = new Matrix();
            int degreeToRotate = 0;
            // The three EXIF rotations map to 90, 180 and 270 degrees; every other value leaves the
            // image unrotated.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degreeToRotate = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degreeToRotate = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degreeToRotate = 270;
            }

            if (degreeToRotate != 0) {
                matrix.postRotate(degreeToRotate);
                Bitmap finalBitmap = Bitmap.createBitmap(userImage, 0, 0, userImage.getWidth(), userImage.getHeight(), matrix, true);
                userImage.recycle();
                userImage = finalBitmap;
            }
        } catch (Exception e) {
        }
        return userImage;
    }
}
