/*
 * Checks RulerView's tick drawing under Robolectric. One helper sizes a ruler with fixed display
 * metrics. Another runs onDraw against a Canvas that records only the lines drawn. The tests then
 * assert tick count, spacing and length for a wide ruler and a tall one, and the orientation each
 * size selects.
 */
package com.zalvolio.ruler;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulerViewTest {

    /** A ruler at 254 dpi: ten pixels to the millimetre. */
    private static RulerView ruler(int w, int h) {
        RulerView ruler = new RulerView(RuntimeEnvironment.getApplication());
        // Fixed metrics make the scale independent of the test device: 254 dpi / 25.4 mm per inch
        // = 10 px per mm.
        ruler.displayMetrics = new DisplayMetrics();
        ruler.displayMetrics.xdpi = 254;
        ruler.displayMetrics.ydpi = 254;
        ruler.onSizeChanged(w, h, 0, 0);
        return ruler;
    }

    private static List<float[]> ticks(RulerView ruler) {
        List<float[]> lines = new ArrayList<>();
        // Only drawLine is overridden, so each tick is captured as its start and stop coordinates
        // in drawing order.
        ruler.onDraw(new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                lines.add(new float[]{startX, startY, stopX, stopY});
            }
        });
        return lines;
    }

    @Test
    public void wideRulerTicksEveryMillimetreAlongItsWidth() {
        RulerView ruler = ruler(305, 100);
        assertEquals(0, ruler.orientation);
        List<float[]> lines = ticks(ruler);
        // 305 px at 10 px/mm spans 30.5 mm, so ticks at 0 through 30 mm make 31 lines.
        assertEquals(31, lines.size());
        float[] centimetre = lines.get(10);
        // Index 10 is the 1 cm mark at x = 100 and is the longest tick, 30 px. Index 5, the half
        // centimetre, is 22 px. An ordinary millimetre such as index 7, at x = 70, is 15 px.
        assertEquals(100, centimetre[0], 0.01);
        assertEquals(30, centimetre[3], 0.01);
        assertEquals(22, lines.get(5)[3], 0.01);
        assertEquals(15, lines.get(7)[3], 0.01);
        assertEquals(70, lines.get(7)[0], 0.01);
    }

    @Test
    public void tallRulerTicksEveryMillimetreDownItsHeight() {
        RulerView ruler = ruler(100, 205);
        assertEquals(1, ruler.orientation);
        List<float[]> lines = ticks(ruler);
        // 205 px tall gives ticks at 0 through 20 mm, so 21 lines. Here the ticks step along y,
        // and their length is read from the stop x.
        assertEquals(21, lines.size());
        float[] centimetre = lines.get(10);
        assertEquals(100, centimetre[1], 0.01);
        assertEquals(30, centimetre[2], 0.01);
        assertEquals(15, lines.get(3)[2], 0.01);
    }
}
