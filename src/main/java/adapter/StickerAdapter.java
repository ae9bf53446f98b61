/*
 * Backs a grid with one image cell per drawable id in iconIds, and tapping a cell passes that
 * cell's drawable id to the listener's onCommit. A cell is inflated from item_sticker only when
 * the grid offers no view to reuse.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lormetor.photo.frames.editor.nature.effects.R;

import app.editor.ProgressListener;

/**
 * Grid of sticker drawables; a tapped cell commits its drawable id to the listener.
 */
public final class StickerAdapter extends BaseAdapter {
    public final Context context;
    public int[] iconIds;
    public final ProgressListener listener;

    public StickerAdapter(Context context, int[] iconIds, ProgressListener listener) {
        this.context = context;
        this.iconIds = iconIds;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return iconIds.length;
    }

    @Override
    public Object getItem(int position) {
        return iconIds[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift if iconIds is replaced with another array.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A recycled view already has the layout. Only its image and click handler are replaced
        // below, so a reused cell shows and commits its new position.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false);
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.imgStickerItem1);
        imageView.setImageResource(iconIds[position]);
        // A new listener is set on every bind because the position is captured. The id is read
        // from iconIds at tap time, not at bind time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommit(iconIds[position]);
            }
        });
        return view;
    }
}
