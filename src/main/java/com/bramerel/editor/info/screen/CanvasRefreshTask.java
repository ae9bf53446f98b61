/*
 * Posted from onCreate after the image is drawn: clears the previews, stores the unerased layer as
 * the first snapshot, then shows the brush preview.
 */
package com.bramerel.editor.info.screen;

public final class CanvasRefreshTask implements Runnable {
  public final ActErase owner;

  public CanvasRefreshTask( ActErase erase ) {
    owner = erase;
  }

  @Override
  public final void run() {
    owner.eraserView.mPath.reset();
    owner.eraserView.touchPath.reset();
    owner.mHistory.add( ActErase.captureView( owner.eraserView ) );
    owner.eraserView.updateBrush( owner.brushOffset, owner.brushsize );
  }
}
