package listeners;

import android.view.View;

/**
 * Click handler of the tiny strip, which is never shown: does nothing.
 */
public final class TinyClickListener implements View.OnClickListener {

    /**
     * Nothing is read from the view, so any view may carry this listener.
     */
    @Override
    public void onClick(View view) {
    }
}
