/*
 * Backs a grid of frame thumbnails. Each cell shows the drawable id at its position in ids,
 * inflated once from item_frame and reused afterwards.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lormetor.photo.frames.editor.nature.effects.R;

import java.util.List;

/**
 * Grid of frame thumbnails (drawable ids); clicks are left to the GridView.
 */
public final class FrameGridAdapter extends BaseAdapter {
    public final Activity activity;
    public final List<Integer> ids;

    public FrameGridAdapter(Activity activity, List<Integer> ids) {
        this.activity = activity;
        this.ids = ids;
    }

    @Override
    public int getCount() {
        return ids.size();
    }

    @Override
    public Object getItem(int position) {
        return ids.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Only a null view is inflated; a recycled cell just gets a new image resource.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_frame, parent, false);
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.imgFrameItem);
        // ids must hold no null entries, since each one is unboxed to an int here.
        imageView.setImageResource(ids.get(position));
        return view;
    }
}
