/*
 * Checks, for every single and dual frame, that each slot's anchor is transparent in the frame art
 * and lies inside its own slot polygon and in no other, all in the 1000 x 600 art coordinates.
 */
package com.bramerel.frame.info.screen;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Region;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.frames.GardenFrameApp;
import app.frames.NatureEffectApp;

/** The slot geometry every frame rests on. */
@RunWith(RobolectricTestRunner.class)
public class FrameEditorRulesTest {

    /** Slot k's "+" anchor lies in polygon k only (the clip its photo gets), where the frame art is clear. */
    @Test
    public void everySlotAnchorLiesInItsOwnPolygonWhereTheFrameShowsThePhoto() {
        for (int id : GardenFrameApp.gardenFrameIds) {
            check(id, new GardenFrameApp().getGardenFramePositions(id), GardenFrameApp.getGardenFramePolygons(id), 1);
        }
        for (int id : NatureEffectApp.effectDualIds) {
            check(id, new NatureEffectApp().getEffectPositions(id), NatureEffectApp.getEffectPolygons(id), 2);
        }
    }

    static void check(int frame, float[][] anchors, float[][][] polygons, int slots) {
        Bitmap art = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), frame);
        assertEquals(slots, anchors.length);
        assertEquals(slots, polygons.length);
        for (int k = 0; k < slots; k++) {
            int x = (int) anchors[k][0], y = (int) anchors[k][1];
            assertEquals(0, Color.alpha(art.getPixel(x, y)));
            for (int j = 0; j < slots; j++) {
                // Each polygon becomes a closed path: moveTo its first point, then lineTo every
                // point, the first one included.
                Path path = new Path();
                path.moveTo(polygons[j][0][0], polygons[j][0][1]);
                for (float[] point : polygons[j]) {
                    path.lineTo(point[0], point[1]);
                }
                Region region = new Region();
                // The region is the path filled within the 1000 x 600 art bounds, so contains can
                // test the integer anchor.
                region.setPath(path, new Region(0, 0, 1000, 600));
                // The message names frame and slot, so a failing anchor can be found among all
                // frames.
                assertEquals("frame " + frame + " slot " + k, j == k, region.contains(x, y));
            }
        }
    }
}
