/*
 * Holds layout data for the garden frames. gardenFrameIds lists fourteen frame ids, and two
 * parallel tables give each frame its photo polygons and one anchor point. getGardenFramePolygons
 * and getGardenFramePositions use a switch to turn a frame id into an index, so index i in every
 * table belongs to garden_frame_(i+1). Adding a frame means extending all three tables and both
 * switches together. An id with no case returns null. frameTextureIds is a separate three-entry
 * texture list read by StickerClickListener.
 */
package app.frames;

import android.app.Application;

import com.lormetor.photo.frames.editor.nature.effects.R;

public final class GardenFrameApp extends Application {

    /**
     * Keep this order: the switch cases below follow it, so entry i here, polygon row i and
     * position row i describe one frame.
     */
    public static final int gardenFrameIds[] = {
            R.drawable.garden_frame_1,
            R.drawable.garden_frame_2,
            R.drawable.garden_frame_3,
            R.drawable.garden_frame_4,
            R.drawable.garden_frame_5,
            R.drawable.garden_frame_6,
            R.drawable.garden_frame_7,
            R.drawable.garden_frame_8,
            R.drawable.garden_frame_9,
            R.drawable.garden_frame_10,
            R.drawable.garden_frame_11,
            R.drawable.garden_frame_12,
            R.drawable.garden_frame_13,
            R.drawable.garden_frame_14,
    };

    /**
     * Three entries, all the same texture. StickerClickListener indexes this array by the clicked
     * view's id, so only view ids 0 to 2 are in range.
     */
    public static final int frameTextureIds[] = {
            R.drawable.app_frame_texture,
            R.drawable.app_frame_texture,
            R.drawable.app_frame_texture,
    };


    /**
     * Indexed [frame][polygon][vertex][x or y]. Every garden frame has one polygon, the full 1000
     * by 600 rectangle, and its first vertex (0, 0) is repeated as the last to close the outline.
     */
    public static final float gardenFramePolygons[][][][] =
            {
                    {
                            {{0, 0}, {1000, 0}, {1000, 600}, {0, 600}, {0, 0}}
                    },
                    {
                            {{0, 0}, {1000, 0}, {1000, 600}, {0, 600}, {0, 0}}
                    },
                    {
                            {{0, 0}, {1000, 0}, {1000, 600}, {0, 600}, {0, 0}}
                    },
                    {
                            {{0, 0}, {1000, 0}, {1000, 600}, {0, 600}, {0, 0}}
                    },
                    {
                            {{0, 0}, {1000, 0}, {1000, 600}, {0, 600}, {0, 0}}
                    },
                    {
                            {{0, 0}, {1000, 0}, {1000, 600}, {0, 600}, {0, 0}}
                    },
                    {
                            {{0, 0}, {1000, 0}, {1000, 600}, {0, 600}, {0, 0}}
                    },
                    {
                            {{0, 0}, {1000, 0}, {1000, 600}, {0, 600}, {0, 0}}
                    },
                    {
                            {{0, 0}, {1000, 0}, {1000, 600}, {0, 600}, {0, 0}}
                    },
                    {
                            {{0, 0}, {1000, 0}, {1000, 600}, {0, 600}, {0, 0}}
                    },
                    {
                            {{0, 0}, {1000, 0}, {1000, 600}, {0, 600}, {0, 0}}
                    },
                    {
                            {{0, 0}, {1000, 0}, {1000, 600}, {0, 600}, {0, 0}}
                    },
                    {
                            {{0, 0}, {1000, 0}, {1000, 600}, {0, 600}, {0, 0}}
                    },
                    {
                            {{0, 0}, {1000, 0}, {1000, 600}, {0, 600}, {0, 0}}
                    },
            };

    /**
     * Indexed [frame][point][x or y] in the same 1000 by 600 space as the polygons, with one point
     * per frame to match its one polygon; for example frame 1 gets (320, 280), inside its
     * rectangle. Unlike the polygon table this is an instance field, so reading it needs a
     * GardenFrameApp object.
     */
    public final float gardenFramePositions[][][] =
            {
                    {
                            {320, 280},

                    },
                    {
                            {480, 230},

                    },
                    {
                            {540, 230},
                    },
                    {
                            {770, 220}
                    },
                    {
                            {200, 230}

                    },
                    {
                            {790, 240}

                    },
                    {
                            {800, 230}

                    },
                    {
                            {530, 210}
                    },
                    {
                            {520, 200}

                    },
                    {
                            {770, 240}

                    },
                    {
                            {350, 210}

                    },
                    {
                            {290, 170}

                    },
                    {
                            {800, 185}

                    },
                    {
                            {540, 150}

                    },
            };

    /**
     * Maps a garden frame id to its polygon row with an explicit switch rather than by searching
     * gardenFrameIds. The returned array is the shared table row itself, so writing into it
     * changes the data for every later caller. Any id outside the fourteen cases, including ids
     * from other frame sets, falls to the default branch and returns null.
     */
    public static float[][][] getGardenFramePolygons(int layoutId) {

        switch (layoutId) {

            case R.drawable.garden_frame_1:
                return gardenFramePolygons[0];
            case R.drawable.garden_frame_2:
                return gardenFramePolygons[1];
            case R.drawable.garden_frame_3:
                return gardenFramePolygons[2];
            case R.drawable.garden_frame_4:
                return gardenFramePolygons[3];
            case R.drawable.garden_frame_5:
                return gardenFramePolygons[4];
            case R.drawable.garden_frame_6:
                return gardenFramePolygons[5];
            case R.drawable.garden_frame_7:
                return gardenFramePolygons[6];
            case R.drawable.garden_frame_8:
                return gardenFramePolygons[7];
            case R.drawable.garden_frame_9:
                return gardenFramePolygons[8];
            case R.drawable.garden_frame_10:
                return gardenFramePolygons[9];
            case R.drawable.garden_frame_11:
                return gardenFramePolygons[10];
            case R.drawable.garden_frame_12:
                return gardenFramePolygons[11];
            case R.drawable.garden_frame_13:
                return gardenFramePolygons[12];
            case R.drawable.garden_frame_14:
                return gardenFramePolygons[13];

            default:
                break;

        }
        // Only the default branch reaches this line, so callers must check for null before
        // indexing the result.
        return null;

    }

    /**
     * Uses the same id-to-index mapping as getGardenFramePolygons; for example garden_frame_4
     * gives row 3, the point (770, 220). Unknown ids return null, and the row returned is the live
     * table row, not a copy.
     */
    public final float[][] getGardenFramePositions(int layoutId) {

        switch (layoutId) {
            case R.drawable.garden_frame_1:
                return gardenFramePositions[0];
            case R.drawable.garden_frame_2:
                return gardenFramePositions[1];
            case R.drawable.garden_frame_3:
                return gardenFramePositions[2];
            case R.drawable.garden_frame_4:
                return gardenFramePositions[3];
            case R.drawable.garden_frame_5:
                return gardenFramePositions[4];
            case R.drawable.garden_frame_6:
                return gardenFramePositions[5];
            case R.drawable.garden_frame_7:
                return gardenFramePositions[6];
            case R.drawable.garden_frame_8:
                return gardenFramePositions[7];
            case R.drawable.garden_frame_9:
                return gardenFramePositions[8];

            case R.drawable.garden_frame_10:
                return gardenFramePositions[9];
            case R.drawable.garden_frame_11:
                return gardenFramePositions[10];
            case R.drawable.garden_frame_12:
                return gardenFramePositions[11];
            case R.drawable.garden_frame_13:
                return gardenFramePositions[12];
            case R.drawable.garden_frame_14:
                return gardenFramePositions[13];

            default:
                break;
        }
        return null;
    }
}
