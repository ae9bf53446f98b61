package app.frames;

import com.bramerel.frame.info.screen.ActText;

import app.editor.FontPickerAdapter;

/**
 * Marks the text screen as the receiver of picked fonts; FontPickerAdapter applies the font
 * through its activity.
 */
public final class FontSelectListener implements FontPickerAdapter.OnFontClickListener {
    public final ActText activity;

    /**
     * Declares no methods; it only holds the text screen for the font picker.
     */
    public FontSelectListener(ActText activity) {
        this.activity = activity;
    }
}
