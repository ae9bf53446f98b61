/*
 * RecyclerView adapter that shows one promoted app per row from the static Array_BG lists, loading
 * the icon with Glide and setting the name. Tapping a row opens its link with ACTION_VIEW. If no
 * activity handles it, the value is treated as a package name and opened as a Play Store details
 * page. All three lists are read at the same position.
 */
package com.lormetor.photo.frames.editor.nature.effects;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class Exit_help extends RecyclerView.Adapter<Exit_help.MyView> {
    /**
     * Scopes Glide requests and starts activities for row taps.
     */
    private Activity hostActivity;

    /**
     * Holds the row's layout, icon and name views, looked up once per inflated row.
     */
    public class MyView extends RecyclerView.ViewHolder {

        TextView textView;
        RelativeLayout itemLayout;
        ImageView iconView;

        public MyView(View view) {
            super(view);

            itemLayout = view.findViewById(R.id.relAds1);
            iconView = view.findViewById(R.id.relAds3);
            textView = view.findViewById(R.id.relAds2);
        }
    }

    public Exit_help(Activity activity) {
        hostActivity = activity;
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {


        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ads, parent, false);
        return new MyView(itemView);
    }

    @SuppressLint({"RecyclerView"})
    @Override
    public void onBindViewHolder(MyView holder, final int position) {


        Glide.with(hostActivity).load(Array_BG.iconUrls.get(position)).into(holder.iconView);

        holder.textView.setText(Array_BG.names.get(position));

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A row whose link is null does nothing when tapped.
                if (Array_BG.links.get(position) != null) {

                    Uri uri = Uri.parse(Array_BG.links.get(position));
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    i.addCategory(Intent.CATEGORY_BROWSABLE);

                    try {

                        hostActivity.startActivity(i);

                    } catch (ActivityNotFoundException e) {

                        // The fallback assumes the stored value is a package name, so "a.b.c"
                        // becomes the store details page for id a.b.c.
                        hostActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + Array_BG.links.get(position))));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The item count follows names, so iconUrls and links must hold at least as many entries.
        return Array_BG.names.size();
    }
}
