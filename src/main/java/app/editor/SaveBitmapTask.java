/*
 * Saves an edited bitmap as a PNG off the UI thread and reports the file path back. onPreExecute
 * shows a progress dialog. doInBackground crops the bitmap to the box of non-zero pixels, writes
 * it to the temp folder and recycles it. onPostExecute then dismisses the dialog and calls the
 * SaveCallback with the path or null. The saved flag and outputPath carry the result from the
 * background step to the UI step.
 */
package app.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.bramerel.frame.info.screen.ActGpu;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

public final class SaveBitmapTask extends AsyncTask<Void, Void, Void> {

    public final SaveCallback callback;
    /**
     * Static, so constructing a new task repoints it for every instance still running.
     */
    public static Activity hostActivity;
    public Bitmap bitmap;
    public boolean saved;
    public String outputPath;
    public ProgressDialogHelper progressDialog;

    /**
     * The activity serves as both host and callback, so ActGpu must implement SaveCallback.
     */
    public SaveBitmapTask(ActGpu activity, Bitmap result) {
        hostActivity = activity;
        this.bitmap = result;
        callback = activity;
    }

    @Override
    public final Void doInBackground(Void... params) {
        Bitmap btm = this.bitmap;

        // Crop the bitmap to the bounds of its non-transparent pixels
        int lowX = btm.getWidth(), lowY = btm.getHeight();
        // Low bounds start past the last pixel and high bounds at 0. With no content, lowX stays
        // at the width, so highX becomes 0 - (width - 1), which is never positive, and the crop is
        // skipped.
        int highX = 0, highY = 0;
        for (int x = 0; x < btm.getWidth(); x++) {
            for (int y = 0; y < btm.getHeight(); y++) {
                if (btm.getPixel(x, y) != 0) {
                    if (lowY > y) lowY = y;
                    if (highY < y) highY = y;
                    if (lowX > x) lowX = x;
                    if (highX < x) highX = x;
                }
            }
        }
        // After these lines highX and highY hold the width and height of the content box.
        highX -= lowX - 1;
        highY -= lowY - 1;
        // A bitmap with no content is saved without cropping.
        if (highX > 0 && highY > 0) {
            // Content spanning columns 10 to 19 gives highX = 19 - 9 = 10, the crop width.
            this.bitmap = Bitmap.createBitmap(btm, lowX, lowY, highX, highY);
        } else {
            this.bitmap = btm;
        }

        File file = ImageStorage.getTempDir(hostActivity);
        if (!file.exists()) {
            file.mkdirs();
        }
        String fileName = "temp_" + Calendar.getInstance().getTimeInMillis();
        {
            if (!file.exists()) {
                file.mkdirs();
            }
            File f = new File(file, String.valueOf(fileName).concat("..png"));
            try (FileOutputStream fOut = new FileOutputStream(f)) {
                // outputPath is set even when compress fails, but onPostExecute reads it only when
                // saved is true.
                this.outputPath = f.getAbsolutePath();
                saved = this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
            } catch (Exception e) {
                e.printStackTrace();
                saved = false;
            }
        }

        // When no crop happened, this recycles the caller's own bitmap.
        if (this.bitmap != null) {
            this.bitmap.recycle();
            this.bitmap = null;
        }

        saved = saved;
        return null;
    }

    @Override
    @SuppressLint("ShowToast")
    public final void onPostExecute(Void param) {
        if (progressDialog != null) {
            ProgressDialogHelper.dismiss();
        }
        // When saving fails the callback receives null in place of the path.
        if (saved) {
            callback.onSaved(outputPath);
        } else {
            callback.onSaved(null);
            Toast.makeText(hostActivity, "Saving Failed", Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(param);
    }

    @Override
    public final void onPreExecute() {
        progressDialog = new ProgressDialogHelper(hostActivity);
        ProgressDialogHelper.setMessage("Set Effect...");
        progressDialog.getClass();
        ProgressDialogHelper.show();
        super.onPreExecute();
    }
}
