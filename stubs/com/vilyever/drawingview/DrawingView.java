// Working replacement written for this app (not the original drawing library): a view the finger draws on.
package com.vilyever.drawingview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vilyever.drawingview.brush.drawing.PenBrush;

import java.util.ArrayList;
import java.util.List;

/**
 * Each touch gesture becomes a stroke drawn with the brush's size and colour at its start; an
 * eraser stroke clears pixels (its background shows through). Strokes live on a transparent
 * bitmap of the view's size, drawn in onDraw. undo()/redo() take strokes off and put them back;
 * the delegate hears the new state after each change.
 */
public class DrawingView extends View {
    private final List<Stroke> mStrokes = new ArrayList<>();
    private final List<Stroke> mUndone = new ArrayList<>();
    private Stroke mCurrent;
    private PenBrush mBrush = PenBrush.defaultBrush();
    private UndoRedoStateDelegate mDelegate;
    /** Finished strokes. */
    private Bitmap mCommitted;
    /** Finished strokes plus the one being drawn; what onDraw shows. */
    private Bitmap mLayer;

    public interface UndoRedoStateDelegate {
        void onUndoRedoStateChange(DrawingView drawingView, boolean canUndo, boolean canRedo);
    }

    private static class Stroke {
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Stroke(PenBrush brush) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(brush.getSize());
            paint.setColor(brush.getColor());
            if (brush.isEraser()) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            }
        }
    }

    public DrawingView(Context context) {
        this(context, null);
    }

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBrush(PenBrush brush) {
        mBrush = brush;
    }

    public PenBrush getBrush() {
        return mBrush;
    }

    public void setUndoRedoStateDelegate(UndoRedoStateDelegate delegate) {
        mDelegate = delegate;
    }

    public boolean canUndo() {
        return !mStrokes.isEmpty();
    }

    public boolean canRedo() {
        return !mUndone.isEmpty();
    }

    public void undo() {
        if (canUndo()) {
            mUndone.add(mStrokes.remove(mStrokes.size() - 1));
            onStrokesChanged();
        }
    }

    public void redo() {
        if (canRedo()) {
            mStrokes.add(mUndone.remove(mUndone.size() - 1));
            onStrokesChanged();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mCurrent = new Stroke(mBrush);
                mCurrent.path.moveTo(x, y);
                mCurrent.path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCurrent != null) {
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        mCurrent.path.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                    }
                    mCurrent.path.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mCurrent != null) {
                    mCurrent.path.lineTo(x, y);
                    mStrokes.add(mCurrent);
                    mCurrent = null;
                    mUndone.clear();
                    onStrokesChanged();
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            mCommitted = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mLayer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            redrawCommitted();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLayer == null) {
            return;
        }
        mLayer.eraseColor(Color.TRANSPARENT);
        Canvas layerCanvas = new Canvas(mLayer);
        layerCanvas.drawBitmap(mCommitted, 0, 0, null);
        if (mCurrent != null) {
            layerCanvas.drawPath(mCurrent.path, mCurrent.paint);
        }
        canvas.drawBitmap(mLayer, 0, 0, null);
    }

    private void redrawCommitted() {
        if (mCommitted == null) {
            return;
        }
        mCommitted.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(mCommitted);
        for (Stroke stroke : mStrokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
    }

    private void onStrokesChanged() {
        redrawCommitted();
        invalidate();
        if (mDelegate != null) {
            mDelegate.onUndoRedoStateChange(this, canUndo(), canRedo());
        }
    }
}
