package app.ads;

/**
 * Called once when the interstitial gate hands control back, so the caller can go on.
 */
public abstract class AdCloseCallback {
    /**
     * Called by show() at most once; the helper then drops its reference.
     */
    public abstract void onCloseAD();
}
