/*
 * Pairs a Path with the Paint it is drawn with; both references are set once.
 */
package app.editor;

import android.graphics.Paint;
import android.graphics.Path;

public final class PaintedPath {
    public final Path path;
    public final Paint paint;

    public PaintedPath ( Path path, Paint paint) {
        this.path = path;
        this.paint = paint;
    }
}
