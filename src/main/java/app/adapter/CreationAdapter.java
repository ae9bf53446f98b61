/*
 * Backs a grid of saved creations. Each cell shows the image file whose path is the item's text,
 * loaded by Glide into an item_creation layout that is inflated once and then reused.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lormetor.photo.frames.editor.nature.effects.R;

import java.io.File;
import java.util.ArrayList;

import app.editor.TextItem;

/**
 * Grid of saved creations; each item's text is a file path. Clicks are left to the GridView.
 */
public final class CreationAdapter extends BaseAdapter {
    public final Activity activity;
    public ArrayList<TextItem> items;

    public CreationAdapter(Activity activity, ArrayList<TextItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_creation, parent, false);
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView1s);
        // The ImageView of a recycled cell is given a new load for the current position, so Glide
        // replaces the earlier request for that view.
        Glide.with(activity).load(new File(items.get(position).text)).into(imageView);
        return view;
    }
}
