/*
 * Holds layout data for sixteen two-photo effect layouts. effectDualIds lists the layout ids,
 * effectPolygons gives each layout two regions, and effectPositions gives one point per region.
 * getEffectPolygons and getEffectPositions map a layout id to a table index through switches whose
 * cases follow effectDualIds order, so row i belongs to nature_effect_dual_(i+1). Unknown ids give
 * null. Adding a layout means extending both tables and both switches together, since nothing
 * checks that their lengths match.
 */
package app.frames;

import android.app.Application;

import com.lormetor.photo.frames.editor.nature.effects.R;

public final class NatureEffectApp extends Application {

    /**
     * Sixteen ids, listed in the order in which the switch cases below map them to rows 0 to 15.
     */
    public static final int effectDualIds[] = {
            R.drawable.nature_effect_dual_1,
            R.drawable.nature_effect_dual_2,
            R.drawable.nature_effect_dual_3,
            R.drawable.nature_effect_dual_4,
            R.drawable.nature_effect_dual_5,
            R.drawable.nature_effect_dual_6,
            R.drawable.nature_effect_dual_7,
            R.drawable.nature_effect_dual_8,
            R.drawable.nature_effect_dual_9,
            R.drawable.nature_effect_dual_10,
            R.drawable.nature_effect_dual_11,
            R.drawable.nature_effect_dual_12,
            R.drawable.nature_effect_dual_13,
            R.drawable.nature_effect_dual_14,
            R.drawable.nature_effect_dual_15,
            R.drawable.nature_effect_dual_16,
    };

    /**
     * Three entries, all the same texture id.
     */
    public static final int effectFrameTextureIds[] = {
            R.drawable.app_frame_texture,
            R.drawable.app_frame_texture,
            R.drawable.app_frame_texture,
    };


    /**
     * Indexed [layout][region][vertex][x or y] in a 1000 by 600 space. Each layout has two
     * regions, and each region repeats its first vertex as its last to close the outline. Fourteen
     * layouts split at x = 500 into left and right halves. Row 3 instead has a curved seam from
     * (655, 0) down to (660, 600), which both polygons list with the same vertices in the same
     * order; its left region starts at x = 290. Row 5 splits along a slanted line from (550, 0) to
     * (450, 600).
     */
    public static final float effectPolygons[][][][] =
            {
                    {
                            {{0, 0}, {500, 0}, {500, 600}, {0, 600}, {0, 0}},
                            {{500, 0}, {1000, 0}, {1000, 600}, {500, 600}, {500, 0}}
                    },
                    {
                            {{0, 0}, {500, 0}, {500, 600}, {0, 600}, {0, 0}},
                            {{500, 0}, {1000, 0}, {1000, 600}, {500, 600}, {500, 0}}
                    },
                    {
                            {{0, 0}, {500, 0}, {500, 600}, {0, 600}, {0, 0}},
                            {{500, 0}, {1000, 0}, {1000, 600}, {500, 600}, {500, 0}}
                    },
                    {
                            {{290, 0}, {655, 0}, {652, 154}, {603, 216}, {580, 308}, {608, 403}, {661, 457}, {660, 600}, {290, 600}, {290, 0}},
                            {{655, 0}, {652, 154}, {603, 216}, {580, 308}, {608, 403}, {661, 457}, {660, 600}, {1000, 600}, {1000, 0}, {655, 0}}
                    },
                    {
                            {{0, 0}, {500, 0}, {500, 600}, {0, 600}, {0, 0}},
                            {{500, 0}, {1000, 0}, {1000, 600}, {500, 600}, {500, 0}}
                    },
                    {
                            {{0, 0}, {550, 0}, {450, 600}, {0, 600}, {0, 0}},
                            {{550, 0}, {1000, 0}, {1000, 600}, {450, 600}, {550, 0}}
                    },
                    {
                            {{0, 0}, {500, 0}, {500, 600}, {0, 600}, {0, 0}},
                            {{500, 0}, {1000, 0}, {1000, 600}, {500, 600}, {500, 0}}
                    },
                    {
                            {{0, 0}, {500, 0}, {500, 600}, {0, 600}, {0, 0}},
                            {{500, 0}, {1000, 0}, {1000, 600}, {500, 600}, {500, 0}}
                    },
                    {
                            {{0, 0}, {500, 0}, {500, 600}, {0, 600}, {0, 0}},
                            {{500, 0}, {1000, 0}, {1000, 600}, {500, 600}, {500, 0}}
                    },
                    {
                            {{0, 0}, {500, 0}, {500, 600}, {0, 600}, {0, 0}},
                            {{500, 0}, {1000, 0}, {1000, 600}, {500, 600}, {500, 0}}
                    },
                    {
                            {{0, 0}, {500, 0}, {500, 600}, {0, 600}, {0, 0}},
                            {{500, 0}, {1000, 0}, {1000, 600}, {500, 600}, {500, 0}}
                    },
                    {
                            {{0, 0}, {500, 0}, {500, 600}, {0, 600}, {0, 0}},
                            {{500, 0}, {1000, 0}, {1000, 600}, {500, 600}, {500, 0}}
                    },
                    {
                            {{0, 0}, {500, 0}, {500, 600}, {0, 600}, {0, 0}},
                            {{500, 0}, {1000, 0}, {1000, 600}, {500, 600}, {500, 0}}
                    },
                    {
                            {{0, 0}, {500, 0}, {500, 600}, {0, 600}, {0, 0}},
                            {{500, 0}, {1000, 0}, {1000, 600}, {500, 600}, {500, 0}}
                    },
                    {
                            {{0, 0}, {500, 0}, {500, 600}, {0, 600}, {0, 0}},
                            {{500, 0}, {1000, 0}, {1000, 600}, {500, 600}, {500, 0}}
                    },
                    {
                            {{0, 0}, {500, 0}, {500, 600}, {0, 600}, {0, 0}},
                            {{500, 0}, {1000, 0}, {1000, 600}, {500, 600}, {500, 0}}
                    },
            };

    /**
     * Indexed [layout][point][x or y], two points per layout to match the two regions. In row 0,
     * (195, 345) lies in the left half (x below 500) and (805, 245) in the right. In the slanted
     * row 5, the seam at y = 285 sits at x = 550 - 100 * 285 / 600 = 502.5, so (265, 285) falls in
     * the left region. This is an instance field, unlike the static polygon table, so reading it
     * needs a NatureEffectApp object.
     */
    public final float effectPositions[][][] =
            {
                    {
                            {195, 345},
                            {805, 245},
                    },
                    {
                            {235, 390},
                            {800, 390},
                    },
                    {
                            {200, 275},
                            {725, 285},
                    },
                    {
                            {495, 290},
                            {775, 290},
                    },
                    {
                            {240, 270},
                            {835, 270},
                    },
                    {
                            {265, 285},
                            {770, 310},
                    },
                    {
                            {185, 220},
                            {770, 185},
                    },

                    {
                            {175, 240},
                            {845, 230},
                    },
                    {
                            {160, 200},
                            {810, 200},
                    },
                    {
                            {225, 260},
                            {790, 300},
                    },
                    {
                            {270, 350},
                            {780, 330},
                    },
                    {
                            {215, 320},
                            {815, 320},
                    },
                    {
                            {230, 195},
                            {780, 192},
                    },
                    {
                            {165, 235},
                            {820, 235},
                    },
                    {
                            {255, 290},
                            {760, 290},
                    },
                    {
                            {230, 340},
                            {790, 320},
                    },
            };

    /**
     * Returns the pair of region polygons for a layout id through the switch. The result is the
     * shared table row, not a copy, so writing into it changes it for every later caller. Ids
     * outside the sixteen cases, such as garden frame ids, return null.
     */
    public static float[][][] getEffectPolygons(int layoutId) {

        switch (layoutId) {

            case R.drawable.nature_effect_dual_1:
                return effectPolygons[0];
            case R.drawable.nature_effect_dual_2:
                return effectPolygons[1];
            case R.drawable.nature_effect_dual_3:
                return effectPolygons[2];
            case R.drawable.nature_effect_dual_4:
                return effectPolygons[3];
            case R.drawable.nature_effect_dual_5:
                return effectPolygons[4];
            case R.drawable.nature_effect_dual_6:
                return effectPolygons[5];
            case R.drawable.nature_effect_dual_7:
                return effectPolygons[6];
            case R.drawable.nature_effect_dual_8:
                return effectPolygons[7];
            case R.drawable.nature_effect_dual_9:
                return effectPolygons[8];
            case R.drawable.nature_effect_dual_10:
                return effectPolygons[9];
            case R.drawable.nature_effect_dual_11:
                return effectPolygons[10];
            case R.drawable.nature_effect_dual_12:
                return effectPolygons[11];
            case R.drawable.nature_effect_dual_13:
                return effectPolygons[12];
            case R.drawable.nature_effect_dual_14:
                return effectPolygons[13];
            case R.drawable.nature_effect_dual_15:
                return effectPolygons[14];
            case R.drawable.nature_effect_dual_16:
                return effectPolygons[15];
            default:
                break;

        }
        // Only the default branch reaches this line, so a null result means the id is not one of
        // the sixteen layouts.
        return null;

    }

    /**
     * Uses the same mapping as getEffectPolygons; for example nature_effect_dual_2 gives row 1,
     * the points (235, 390) and (800, 390). Unknown ids return null, and the returned row is the
     * live table entry.
     */
    public final float[][] getEffectPositions(int layoutId) {

        switch (layoutId) {
            case R.drawable.nature_effect_dual_1:
                return effectPositions[0];
            case R.drawable.nature_effect_dual_2:
                return effectPositions[1];
            case R.drawable.nature_effect_dual_3:
                return effectPositions[2];
            case R.drawable.nature_effect_dual_4:
                return effectPositions[3];
            case R.drawable.nature_effect_dual_5:
                return effectPositions[4];
            case R.drawable.nature_effect_dual_6:
                return effectPositions[5];
            case R.drawable.nature_effect_dual_7:
                return effectPositions[6];
            case R.drawable.nature_effect_dual_8:
                return effectPositions[7];
            case R.drawable.nature_effect_dual_9:
                return effectPositions[8];
            case R.drawable.nature_effect_dual_10:
                return effectPositions[9];
            case R.drawable.nature_effect_dual_11:
                return effectPositions[10];
            case R.drawable.nature_effect_dual_12:
                return effectPositions[11];
            case R.drawable.nature_effect_dual_13:
                return effectPositions[12];
            case R.drawable.nature_effect_dual_14:
                return effectPositions[13];
            case R.drawable.nature_effect_dual_15:
                return effectPositions[14];
            case R.drawable.nature_effect_dual_16:
                return effectPositions[15];
            default:
                break;
        }
        return null;
    }
}
