package app.frames;

/**
 * Fixed thumbnail drawable ids, 14 entries in the order they are displayed.
 */
public final class ThumbnailIds {
    // Drawable resource ids.
    public static final int[] thumbIds = new int[]{2131165573, 2131165579, 2131165580, 2131165581, 2131165582,
            2131165583, 2131165584, 2131165585, 2131165586, 2131165574, 2131165575, 2131165576, 2131165577,
            2131165578};
}
