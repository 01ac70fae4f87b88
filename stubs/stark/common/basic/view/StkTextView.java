// Small replacement written for this app, not the original framework.
package stark.common.basic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that can show a grey help box around itself (e.g. while its text is being edited).
 */
public class StkTextView extends TextView {

    private final Paint mBoxPaint = new Paint();
    private boolean mShowHelpBox;

    public StkTextView(Context context) {
        this(context, null);
    }

    public StkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setColor(Color.GRAY);
        mBoxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setShowHelpBox(boolean show) {
        mShowHelpBox = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShowHelpBox) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), mBoxPaint);
        }
    }
}
