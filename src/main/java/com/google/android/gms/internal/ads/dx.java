package com.google.android.gms.internal.ads;

import java.io.File;

/**
 * Holds the second provider of l11 and empties the editors' temp folder.
 */
public final class dx {
    /**
     * c() always returns null.
     */
    public static final rj d = new rj() {
        @Override
        public Object c() {
            return null;
        }
    };

    /** Deletes the files (temp_*..png) in the given folder; a null or missing folder is left alone. */
    public static void e(String dir) {
        if (dir == null) {
            return;
        }
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
