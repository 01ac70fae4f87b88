/*
 * Helpers for the drawing screens: open starts a screen from a start-screen button, stroke feeds
 * one swipe into drawingView, and drawing snapshots paintLayout so a test can compare pixels
 * before and after a stroke.
 */
package flc.ast.paint;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;

import org.robolectric.annotation.GraphicsMode;

import empty.linglong.player.R;
import flc.ast.AppTestBase;

/**
 * Opens the drawing screens as the start screen does, and draws on them.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class PaintTestBase extends AppTestBase {

    static <T extends Activity> T open(int homeButton, Class<T> cls) {
        return open(fromHome(homeButton), cls);
    }

    /** A finger stroke on the drawing from (x1, y) to (x2, y). */
    static void stroke(Activity activity, float x1, float x2, float y) {
        View view = activity.findViewById(R.id.drawingView);
        // All three events share down time t and are 10 ms apart, so the view sees one gesture;
        // the move lands at the midpoint, e.g. x1 0 and x2 100 give a move at x 50.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, y, 0));
        idle();
    }

    /** The drawing as paintLayout shows it now. */
    static Bitmap drawing(Activity activity) {
        return ImageUtils.view2Bitmap(activity.findViewById(R.id.paintLayout));
    }
}
