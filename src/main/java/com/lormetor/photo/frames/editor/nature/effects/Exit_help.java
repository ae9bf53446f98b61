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

/**
 * Shows the entries of Array_BG; its lists must be filled and of equal length before this adapter
 * is bound.
 */
public class Exit_help extends RecyclerView.Adapter<Exit_help.MyView> {
    private Activity mact123;

    public class MyView extends RecyclerView.ViewHolder {

        TextView textView;
        RelativeLayout cardview123;
        ImageView imgIco1s;

        public MyView(View view) {
            super(view);

            cardview123 = view.findViewById(R.id.relAds1);
            imgIco1s = view.findViewById(R.id.relAds3);
            textView = view.findViewById(R.id.relAds2);
        }
    }

    public Exit_help(Activity activity) {
        mact123 = activity;
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {


        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ads, parent, false);
        return new MyView(itemView);
    }

    @SuppressLint({"RecyclerView"})
    @Override
    public void onBindViewHolder(MyView holder, final int position) {


        Glide.with(mact123).load(Array_BG.Icon1.get(position)).into(holder.imgIco1s);

        holder.textView.setText(Array_BG.Name1.get(position));

        holder.cardview123.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Array_BG.PkgName1.get(position) != null) {

                    // The stored value is first tried as a link; if no app can open it, it is used
                    // as a package id for a Play Store page.
                    Uri uri = Uri.parse(Array_BG.PkgName1.get(position));
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    i.addCategory(Intent.CATEGORY_BROWSABLE);

                    try {

                        mact123.startActivity(i);

                    } catch (ActivityNotFoundException e) {

                        mact123.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + Array_BG.PkgName1.get(position))));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The item count follows Name1, so Icon1 and PkgName1 must hold at least as many entries.
        return Array_BG.Name1.size();
    }
}
