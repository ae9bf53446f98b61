/*
 * Resolves storage folders: a public album folder under Pictures, created once when the class
 * loads, and a folder in the app's external files area with a temp subfolder.
 */
package app.editor;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class ImageStorage {
    private final static String appFolder = "naturemaxx";
    public static final String albumPath;

    static {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), appFolder);

        albumPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + appFolder;
       
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    public static File getTempDir(Context context) {
        // The temp folder is only named here; SaveBitmapTask creates it before writing.
        return new File(getAppDir(context), "temp");
    }

    public static String getAppDir(Context context) {
        File dir = context.getExternalFilesDir(appFolder);
        File appDir = new File(dir.getAbsolutePath());
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
