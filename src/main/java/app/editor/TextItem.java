/*
 * Wraps one string of text, fixed once the object is built.
 */
package app.editor;

public final class TextItem {
    public final String text;

    public TextItem ( String text) {
        this.text = text;
    }
}
