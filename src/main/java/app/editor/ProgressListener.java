/*
 * Receives a progress value at two stages: preview and commit.
 */
package app.editor;

public interface ProgressListener {

    void onPreview(int progress);

    void onCommit(int progress);
}
