/*
 * Holds one fixed array of sixteen drawable resource ids written as literal numbers, with no
 * lookup logic.
 */
package app.frames;

public final class FrameIds {
    // Drawable resource ids.
    public static final int[] frameIds = new int[]{2131165557, 2131165565, 2131165566, 2131165567, 2131165568,
            2131165569, 2131165570, 2131165571, 2131165572, 2131165558, 2131165559, 2131165560, 2131165561,
            2131165562, 2131165563, 2131165564};
}
