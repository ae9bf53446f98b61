/*
 * Builds a three-column grid of every image path that MediaStore reports, newest first, and adds
 * it to the given container. The constructor reads all paths once, before the grid exists. Cells
 * are square, a third of the screen width wide, and load their file through Glide. A tap puts the
 * path in the result Intent under "path", sets RESULT_OK and finishes the hosting activity;
 * listener is only stored.
 */
package com.bramerel.frame.info.screen;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * Fills a container with a grid of the device's photos, newest first. A tapped photo is returned
 * to the caller as the "path" extra with RESULT_OK.
 */
public final class GalleryHelper {

    /** Marks the activity that hosts the gallery. */
    public interface Listener {
    }

    public static final int COLUMNS = 3;

    public final Activity activity;
    public final Listener listener;
    public final ArrayList<String> paths = new ArrayList<>();

    public GalleryHelper(Activity activity, LinearLayout container, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        // Paths are read once, before the adapter is attached, so images added to the device later
        // are not shown until a new helper is built.
        loadPaths();

        // For example, a 1080-pixel-wide screen gives 360-pixel cells. Any remainder from the
        // integer division is left unused.
        final int cellSize = activity.getResources().getDisplayMetrics().widthPixels / COLUMNS;
        GridView grid = new GridView(activity);
        grid.setNumColumns(COLUMNS);
        grid.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // Recycled views are ImageViews created below, so the cast holds. Only new views
                // get the size and crop settings.
                ImageView imageView = (ImageView) view;
                if (imageView == null) {
                    imageView = new ImageView(GalleryHelper.this.activity);
                    imageView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                // Each bind starts a new Glide load for the current position into the same view.
                Glide.with(GalleryHelper.this.activity).load(new File(paths.get(position))).into(imageView);
                return imageView;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // The caller reads the chosen path under the "path" key.
                data.putExtra("path", paths.get(position));
                GalleryHelper.this.activity.setResult(Activity.RESULT_OK, data);
                GalleryHelper.this.activity.finish();
            }
        });
        container.addView(grid);
    }

    /** Reads the file paths of all images in MediaStore, newest first. */
    private void loadPaths() {
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves paths empty and the grid blank.
        if (cursor == null) {
            return;
        }
        try {
            // This throws if the DATA column is missing; the finally block still closes the
            // cursor.
            int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(column);
                // Rows with no path are skipped, so every entry can be turned into a File.
                if (path != null) {
                    paths.add(path);
                }
            }
        } finally {
            cursor.close();
        }
    }
}
