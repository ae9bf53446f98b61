/*
 * Shows one swatch per colour string and turns a tap into a style change. Each bound item is
 * painted with a ColorSwatchDrawable of its parsed colour and tagged with the raw string. The
 * adapter is every item's click handler: onClick reads the tag back and hands it to the ActText
 * the item view belongs to, but only once listener is non-null.
 */
package app.editor;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetor.photo.frames.editor.nature.effects.R;
import com.bramerel.frame.info.screen.ActText;

public final class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ColorViewHolder> implements View.OnClickListener{

    /**
     * Positions map one-to-one onto this array; each entry must be a string Color.parseColor
     * accepts, such as a #RRGGBB form, or binding throws IllegalArgumentException.
     */
    public final String [] colors;
    public OnColorClickListener listener = null;

    public ColorPickerAdapter( String [] colors) {
        this.colors = colors;
    }

    public interface OnColorClickListener{

    }

    public static final class ColorViewHolder extends RecyclerView.ViewHolder {

        public final ImageView imageView;
        public ColorViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.itemImgColor);
        }
    }

    @Override
    public final int getItemCount() {
        return colors.length;
    }

    @Override
    public final ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
        ColorViewHolder colorViewHolder = new ColorViewHolder(itemView);
        itemView.setOnClickListener(this);
        return colorViewHolder;
    }

    @Override
    public final void onBindViewHolder(ColorViewHolder holder, int position) {
        ColorSwatchDrawable swatch=new ColorSwatchDrawable(Color.parseColor(colors[position]));
        holder.imageView.setBackground(swatch);
        // The raw string, not the parsed int, is what onClick receives.
        holder.itemView.setTag(colors[position]);

    }

    @Override
    public void onClick(View v) {
        if(this.listener != null){
            String color = (String) v.getTag();
            // The ActText is the item view's context; the listener only marks that a click
            // handler is set.
            ActText actText = (ActText) v.getContext();
            int i = ActText.defaultIndex;
            actText.applyStyle(color, "");
        }
    }
}
