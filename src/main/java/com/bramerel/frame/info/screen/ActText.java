/*
 * Lets the user type text, style it, and return it as a bitmap. Typing goes into an EditText whose
 * watcher copies each change to an AutofitTextView, which is the view that gets styled and
 * captured. Font and colour buttons hide the editor and keyboard and load the shared horizontal
 * RecyclerView with a FontPickerAdapter or ColorPickerAdapter. The alignment and shadow buttons
 * keep their current state as Integer tags, and cycleAlignment and cycleShadow move between those
 * states. Done draws the text view into ImageHolder.bitmap and finishes, or shows a toast when no
 * text was entered.
 */
package com.bramerel.frame.info.screen;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetor.photo.frames.editor.nature.effects.R;

import java.io.IOException;

import me.grantland.widget.AutofitTextView;

import app.editor.ColorPickerAdapter;
import app.editor.FontPickerAdapter;

import app.frames.FontSelectListener;

import holder.ImageHolder;

public class ActText extends Activity {

    /**
     * Filled from the "font_face" asset folder each time the font button is pressed, with each
     * name given the folder prefix.
     */
    public String[] fontFiles;
    public String text;
    /**
     * Hex strings for the colour picker; each must be a form Color.parseColor accepts.
     */
    public final String[] colors;

    public AutofitTextView textView;
    public EditText editText;
    public RelativeLayout mainLayout;
    public ImageView alignButton;
    public ImageView shadowButton;
    public RecyclerView optionsList;

    public static final int defaultIndex = 0;
    
    /**
     * Switches the options row back to typing mode and asks for the soft keyboard on the editor.
     */
    public final class ShowEditorClickListener implements View.OnClickListener {
	
	        @Override
	        public void onClick(View v) {
	        	ActText.this.optionsList.setVisibility(View.GONE);
	            ActText.this.editText.setVisibility(View.VISIBLE);
	            ActText.this.editText.requestFocus();
	            ((InputMethodManager) ActText.this.getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(ActText.this.editText, InputMethodManager.SHOW_IMPLICIT);
	        }
    }
    
    /**
     * Only onTextChanged acts, copying the full current text into the autofit view so the preview
     * and captured bitmap always match the editor.
     */
    public final class TextChangeWatcher implements TextWatcher {
	
	        @Override
	        public final void afterTextChanged(Editable s) {
	        }
	
	        @Override
	        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	        }
	
	        @Override
	        public final void onTextChanged(CharSequence s, int start, int before, int count) {
	            // The Done handler reads the text from this view, not from the EditText.
	            ActText.this.textView.setText(s.toString());
	        }
    }
    
    
    public ActText() {
        super();
        this.colors = new String[]{"#ffffff", "#d4d4d4", "#828282", "#515A5A", "#444444", "#000000", "#873600", "#9C640C", "#9A7D0A", "#1D8348", "#0E6655", "#1A5276", "#2980B9", "#5B2C6F", "#F08080", "#7B241C", "#CB4335", "#e60012", "#499157", "#f44444", "#d38f23", "#0099cc", "#f9d1fa", "#c3e2cc", "#50e3c2", "#f24c4c", "#ffa0f5", "#3ebde0", "#f8d9f7", "#e3ac55", "#00cc9e", "#cc5200", "#8b00cc", "#cc008b", "#a3cc00"};
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_text);

        mainLayout =(RelativeLayout) findViewById(R.id.relEditorTextMain);
        optionsList = (RecyclerView) findViewById(R.id.recycleViewColor);
        textView = (AutofitTextView) findViewById(R.id.autoFitTextView);

        editText = (EditText) findViewById(R.id.editTextColor);
        ImageView imgEditorText = (ImageView) findViewById(R.id.imgEditorText);


        imgEditorText.setOnClickListener(new ShowEditorClickListener());


        // The editor's font is set once here and is not changed by the font picker, which styles
        // only the autofit view.
        editText.setTypeface(Typeface.createFromAsset(getAssets(), "font_face/garden_font0.ttf"));
        editText.addTextChangedListener(new TextChangeWatcher());

        ImageView imgEditorTextFont = (ImageView) findViewById(R.id.imgEditorTextFont);
        imgEditorTextFont.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                optionsList.setVisibility(View.VISIBLE);
                editText.setVisibility(View.GONE);
                View view = getCurrentFocus();
                if (view != null) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                optionsList.setLayoutManager(new LinearLayoutManager(ActText.this, LinearLayoutManager.HORIZONTAL, false));
                try {
                    // An IOException is only logged; fontFiles then keeps its earlier value, or
                    // stays null on first use so no adapter is set.
                    fontFiles = getAssets().list("font_face");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (fontFiles != null) {
                    for (int i = 0; i < fontFiles.length; i++) {
                        // Asset listing returns bare names, so the folder is prefixed for
                        // createFromAsset, e.g. "garden_font0.ttf" becomes
                        // "font_face/garden_font0.ttf".
                        fontFiles[i] = "font_face/" + fontFiles[i];
                    }
                    FontPickerAdapter fontAdapter = new FontPickerAdapter(ActText.this  , fontFiles);
                    optionsList.setAdapter(fontAdapter);
                    // FontSelectListener is given this activity so a picked font can be applied to
                    // it.
                    fontAdapter.listener = new FontSelectListener(ActText.this);
                }
            }
        });

        ImageView imgEditorTextColor = (ImageView) findViewById(R.id.imgEditorTextColor);
        imgEditorTextColor.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                optionsList.setVisibility(View.VISIBLE);
                editText.setVisibility(View.GONE);

                View view = getCurrentFocus();
                if (view != null) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                optionsList.setLayoutManager(new LinearLayoutManager(ActText.this, LinearLayoutManager.HORIZONTAL, false));
                // A new adapter is built on each press, replacing whichever adapter the row held
                // before.
                ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(colors);
                optionsList.setAdapter(colorPickerAdapter);
                colorPickerAdapter.listener = new ColorPickListener();
            }

            public final class ColorPickListener implements ColorPickerAdapter.OnColorClickListener {
            }
        });

        alignButton = (ImageView) findViewById(R.id.imgEditorTextAlighn);

        alignButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cycleAlignment(ActText.this);
            }
        });

        shadowButton =  (ImageView) findViewById(R.id.imgEditorTextShadow);

        shadowButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cycleShadow(ActText.this);
            }
        });

        
        // These calls find the same two buttons again and set new listeners; setOnClickListener
        // replaces the earlier ones, so each button still has one handler.
        this.alignButton = (ImageView) findViewById(R.id.imgEditorTextAlighn);
        this.alignButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cycleAlignment(ActText.this);
            }
        });
        this.shadowButton = (ImageView) findViewById(R.id.imgEditorTextShadow);
        this.shadowButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cycleShadow(ActText.this);
            }
        });
        // The screen opens in typing mode.
        this.mainLayout.setVisibility(View.VISIBLE);
        this.optionsList.setVisibility(View.GONE);
        this.editText.setVisibility(View.VISIBLE);
        this.editText.requestFocus();
        this.textView.setText("");
        this.editText.setText("");
        // Tag 1 means centred, the state cycleAlignment moves on from, and tag 0 means shadow off,
        // matching the cleared shadow layer set below.
        this.alignButton.setTag(Integer.valueOf(1));
        this.alignButton.setImageResource(R.drawable.app_txt_center);
        this.shadowButton.setTag(Integer.valueOf(0));
        this.shadowButton.setImageResource(R.drawable.app_txt_shadow1);
        this.textView.setShadowLayer(0.0f, 0.0f, 0.0f, Color.WHITE);
        // Starting style is white text in the first bundled font.
        applyStyle("#ffffff", "font_face/garden_font0.ttf");
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(this.editText, InputMethodManager.SHOW_IMPLICIT);

        //Event when user click done button.
        ImageView btnDone = (ImageView) findViewById(R.id.btn_dones123);
        btnDone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                text = textView.getText().toString();
                // Empty text is refused with a toast, so only non-empty text produces a bitmap.
                if (!text.equals("")) {
                	textView.setDrawingCacheEnabled(true);
                    textView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    // The bitmap is made while the drawing cache is still enabled, before it is
                    // turned off again.
                    ImageHolder.bitmap = Bitmap.createBitmap(textView.getDrawingCache());
                    textView.setDrawingCacheEnabled(false);

                    // The caller gets RESULT_CANCELED and reads the image from ImageHolder, not
                    // from an Intent.
                    ActText.this.setResult(RESULT_CANCELED);
                    ActText.this.finish();

                } else {
                    Toast.makeText(ActText.this, "Please enter some text", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Cycles centre, left, right, then back to centre, using the button tag as state.
     */
    public static void cycleAlignment(ActText activity) {
        // The tag must already hold 1, 2 or 3, as onCreate sets up; any other Integer leaves
        // everything unchanged, and a null tag would throw here.
        if (activity.alignButton.getTag().equals(Integer.valueOf(1))) {
            activity.textView.setGravity(Gravity.LEFT);
            activity.alignButton.setImageResource(R.drawable.app_txt_left);
            activity.alignButton.setTag(Integer.valueOf(2));
        } else if (activity.alignButton.getTag().equals(Integer.valueOf(2))) {
            activity.textView.setGravity(Gravity.RIGHT);
            activity.alignButton.setImageResource(R.drawable.app_txt_right);
            activity.alignButton.setTag(Integer.valueOf(3));
        } else if (activity.alignButton.getTag().equals(Integer.valueOf(3))) {
            activity.textView.setGravity(Gravity.CENTER);
            activity.alignButton.setImageResource(R.drawable.app_txt_center);
            activity.alignButton.setTag(Integer.valueOf(1));
        }
    }

    /**
     * Switches the shadow on and off using the button tag as state; the shadow is white,
     * offset by 4 px.
     */
    public static void cycleShadow(ActText activity) {
        if (activity.shadowButton.getTag().equals(Integer.valueOf(0))) {
            activity.shadowButton.setImageResource(R.drawable.app_txt_shadow2);
            activity.shadowButton.setTag(Integer.valueOf(1));
            // Blur radius 1.6, with x and y offsets of 4; the off state uses radius 0, which
            // removes the shadow layer.
            activity.textView.setShadowLayer(1.6f, 4.0f, 4.0f, Color.WHITE);
        } else if (activity.shadowButton.getTag().equals(Integer.valueOf(1))) {
            activity.shadowButton.setTag(Integer.valueOf(0));
            activity.shadowButton.setImageResource(R.drawable.app_txt_shadow1);
            activity.textView.setShadowLayer(0.0f, 0.0f, 0.0f, Color.WHITE);
        }
    }

    /**
     * An empty string skips that part, so applyStyle("", font) changes only the typeface; a colour
     * string that Color.parseColor cannot read throws IllegalArgumentException.
     */
    public final void applyStyle(String color, String fontFile) {
        if (!color.equals("")) {
            textView.setTextColor(Color.parseColor(color));
        }
        if (!fontFile.equals("")) {
            textView.setTypeface(Typeface.createFromAsset(getAssets(), fontFile));
        }
    }
}
