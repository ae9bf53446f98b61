package com.bramerel.editor.info.screen;

public final class CanvasRefreshTask implements Runnable {
  public final ActErase owner;

  public CanvasRefreshTask( ActErase erase ) {
    owner = erase;
  }

  @Override
  public final void run() {
    ActErase erase = owner;
    erase.eraserView.mPath.reset();
    erase.eraserView.path2.reset();
    erase.mHistory.add( ActErase.captureView( erase.eraserView ) );
    erase.eraserView.updateBrush( erase.my, erase.brushsize );
  }
}
