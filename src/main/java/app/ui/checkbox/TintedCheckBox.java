/*
 * A check box that follows Material styling rules. The constructor reads the button tint,
 * useMaterialThemeColors and centerIfNoTextEnabled from the MaterialCheckBox attributes. On
 * attach, a tint built from theme colours is applied only if useMaterialThemeColors is on and no
 * tint is set yet. That tint list is built once from colorControlActivated, colorSurface and
 * colorOnSurface and then cached. With no text, onDraw shifts the canvas so the button is drawn
 * centred and moves the background hotspot to match.
 */
package app.ui.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;


import guy4444.smartrate.R;

public final class TintedCheckBox extends AppCompatCheckBox {
    /**
     * Rows in order: enabled checked, enabled unchecked, disabled checked, disabled unchecked.
     * ColorStateList picks the first matching row, and colorArray indices pair with these rows.
     */
    public static final int [][] checkStates =
            {{ android.R.attr.state_enabled , android.R.attr.state_checked }, { android.R.attr.state_enabled ,
                    -android.R.attr.state_checked }, { -android.R.attr.state_enabled , android.R.attr.state_checked
            }, { -android.R.attr.state_enabled , -android.R.attr.state_checked }};
    /**
     * Built on first use and reused afterwards, even if the theme changes.
     */
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;
    public boolean centerIfNoTextEnabled;
    
    public TintedCheckBox ( Context context , AttributeSet attrs) {
        // The context is passed to super as is, so the styled attributes below resolve
        // against its theme.
        super(context, attrs, R
                .attr.checkboxStyle);
        Context themedContext = getContext();
        // Values come from attrs first, then the style named by the checkboxStyle theme attribute,
        // then the fixed default style resource.
        TypedArray attributes = themedContext.obtainStyledAttributes(attrs, R.styleable.MaterialCheckBox, 
                R.attr.checkboxStyle, 2131756018);
        // A tint is set only when one is given, which lets onAttachedToWindow tell whether to
        // apply theme colours.
        if (attributes.hasValue(R.styleable.MaterialCheckBox_android_buttonTint)) {
            androidx.core.widget.CompoundButtonCompat.setButtonTintList(this, attributes.getColorStateList(R.styleable.MaterialCheckBox_android_buttonTint));
        }
        useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        centerIfNoTextEnabled = attributes.getBoolean(R.styleable.MaterialCheckBox_centerIfNoTextEnabled, true);
        attributes.recycle();
    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An explicit buttonTint wins, since the theme tint goes on only when none is set.
        if (useMaterialThemeColors && androidx.core.widget.CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Without text, the button drawable is drawn centered in the view
        if (centerIfNoTextEnabled && TextUtils.isEmpty(getText())) {
            // isRtl starts true and is cleared for any non-RTL direction, making i 1 for LTR and
            // -1 for RTL.
            boolean isRtl = true;
            Drawable compoundDrawable = androidx.core.widget.CompoundButtonCompat.getButtonDrawable(this);
            if (compoundDrawable != null) {
                if (androidx.core.view.ViewCompat.getLayoutDirection(this) != androidx.core.view.ViewCompat.LAYOUT_DIRECTION_RTL)
                    isRtl = false;
                int i = 1;
                if (isRtl)
                    i = -1;
                // A 200-pixel view with a 48-pixel button gives 152 / 2 = 76. The button shifts
                // right by 76 in LTR, and left by 76 in RTL, where it sits at the right edge.
                int gravityOffsetX =
                        ((getWidth() - compoundDrawable.getIntrinsicWidth()) / 2) * i;
                // The translation must be undone after super.onDraw so it does not carry into
                // later drawing.
                int saveCount = canvas.save();
                canvas.translate(gravityOffsetX, 0.0f);
                super.onDraw(canvas);
                canvas.restoreToCount(saveCount);
                if (getBackground() != null) {
                    Rect bounds = compoundDrawable.getBounds();
                    // The ripple hotspot follows the shifted button by the same offset.
                    androidx.core.graphics.drawable.DrawableCompat.setHotspotBounds(getBackground(), bounds.left + gravityOffsetX,
                            bounds.top,
                            bounds.right + gravityOffsetX, bounds.bottom);
                }
                // Returning here skips the unshifted super.onDraw below.
                return;
            }
        }
        super.onDraw(canvas);
    }
    
    public void setUseMaterialThemeColors ( boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        androidx.core.widget.CompoundButtonCompat.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialTintList == null) {
            int [] colorArray = new int [4];
            int checkboxColorPrimary = themeColor(this, R.attr.colorControlActivated);
            int checkboxColorSurface = themeColor(this, R.attr.colorSurface);
            int checkboxColorControl = themeColor(this, R.attr.colorOnSurface);

            // Checked enabled gets full primary and unchecked enabled gets onSurface at 54%; both
            // disabled states get onSurface at 38%. Each colour is composited over surface.
            colorArray[0] = compositeOverlay(1f, checkboxColorSurface, checkboxColorPrimary);
            colorArray[1] = compositeOverlay(0.54f, checkboxColorSurface, checkboxColorControl);
            colorArray[2] = compositeOverlay(0.38f, checkboxColorSurface, checkboxColorControl);
            colorArray[3] = compositeOverlay(0.38f, checkboxColorSurface, checkboxColorControl);

            materialTintList = new ColorStateList(checkStates, colorArray);
        }
        return materialTintList;
    }

    public void setCenterIfNoTextEnabled(boolean centerIfNoTextEnabled) {
        this.centerIfNoTextEnabled = centerIfNoTextEnabled;
    }

    /** The colour a theme attribute resolves to in the view's context. */
    private static int themeColor(View view, int attr) {
        Context context = view.getContext();
        TypedValue tv = new TypedValue();
        // An unresolved attribute throws IllegalArgumentException, naming the attribute in hex.
        if (!context.getTheme().resolveAttribute(attr, tv, true)) {
            throw new IllegalArgumentException("Theme attribute 0x" + Integer.toHexString(attr) + " is not set");
        }
        // A resolved resource reference is looked up as a colour resource; otherwise tv.data
        // already holds the colour int.
        return tv.resourceId != 0 ? ContextCompat.getColor(context, tv.resourceId) : tv.data;
    }

    /** overlay, its alpha scaled by alpha, composited over bg. */
    private static int compositeOverlay(float alpha, int bg, int overlay) {
        // With alpha 0.54 and an opaque overlay, the overlay alpha becomes round(255 * 0.54) = 138
        // before compositing over bg.
        return ColorUtils.compositeColors(
                ColorUtils.setAlphaComponent(overlay, Math.round(Color.alpha(overlay) * alpha)), bg);
    }
}
