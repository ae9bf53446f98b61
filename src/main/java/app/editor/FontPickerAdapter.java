/*
 * Lists font asset paths, rendering each row's label in its own typeface and tagging the row with
 * its path. The adapter handles every row click. Once listener is set, onClick casts it to
 * FontSelectListener and passes the tapped path as the font argument of applyStyle on that
 * listener's ActText.
 */
package app.editor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.frames.FontSelectListener;

import com.lormetor.photo.frames.editor.nature.effects.R;
import com.bramerel.frame.info.screen.ActText;

public final class FontPickerAdapter extends RecyclerView.Adapter<FontPickerAdapter.FontViewHolder> implements View.OnClickListener {

    /**
     * An ActText supplied through the constructor; only its assets are read here.
     */
    public final Context context;
    public final String[] fonts;
    /**
     * Any object set here must be a FontSelectListener, or onClick throws ClassCastException.
     */
    public OnFontClickListener listener = null;

    public FontPickerAdapter(ActText listener, String[] fonts) {
        this.fonts = fonts;
        this.context = listener;
    }

    static public interface OnFontClickListener {
    }

    public static final class FontViewHolder extends RecyclerView.ViewHolder {

        public final TextView label;

        public FontViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.itemTxtColor);
        }
    }

    @Override
    public final int getItemCount() {
        return fonts.length;
    }

    @Override
    public final FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false);
        FontViewHolder fontViewHolder = new FontViewHolder(itemView);
        itemView.setOnClickListener(this);
        return fontViewHolder;
    }

    @Override
    public final void onBindViewHolder(FontViewHolder holder, int position) {
        // A new Typeface is loaded from assets on every bind; a path missing from assets makes
        // createFromAsset throw.
        holder.label.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));
        holder.itemView.setTag(fonts[position]);
    }

    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            String font = (String) v.getTag();
            FontSelectListener fontSelectListener = (FontSelectListener) listener;
            int i = ActText.defaultIndex;
            // The style target is the listener's activity, not this adapter's context.
            ActText actText = fontSelectListener.activity;
            actText.applyStyle("", font);

        }
    }
}
