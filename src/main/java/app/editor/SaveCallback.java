/*
 * Gets the saved file's absolute path, or null when saving failed.
 */
package app.editor;

public interface SaveCallback {
    void onSaved(String outputPath);
}
