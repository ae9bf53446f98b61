package state;

/**
 * Tells the share screen where its picture comes from: 1 = picked in creations, 2 = just saved.
 */
public final class EditorState {
    /**
     * It starts at 0, which is neither source until a screen sets it.
     */
    public static int shareSource;
}
