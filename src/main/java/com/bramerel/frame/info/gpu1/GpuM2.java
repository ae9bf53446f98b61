/*
 * Horizontal scrolling strip whose item clicks start loading an effect. A listener stored through
 * setOnItemLockedListener is read by the inner click handler, which uses the clicked view's id as
 * an index into EffectTable.effects.
 */
package com.bramerel.frame.info.gpu1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.bramerel.frame.info.screen.ActGpu;

public class GpuM2 extends HorizontalScrollView {
    public OnItemLockedListener listener;

    public GpuM2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The listener must be an ActGpu and must be set before any click, because onClick casts it to
     * ActGpu.
     */
    public void setOnItemLockedListener(OnItemLockedListener listener) {
        this.listener = listener;
    }

    public interface OnItemLockedListener {
    }


    public final class ItemClickListener implements OnClickListener {
        public ItemClickListener() {
        }

        @Override
        public void onClick(View view) {
            int index = view.getId();
            // The view id is the index of the effect to apply
            ActGpu listener = (ActGpu) GpuM2.this.listener;
            listener.loading = true;
            // The task gets a one-element array holding only the clicked effect; an id outside the
            // table's range throws ArrayIndexOutOfBoundsException.
            listener.new LoadEffectTask().execute(new EffectTable.Effect[]{EffectTable.effects[index]});
        }
    }
}
