/*
 * Draws a millimetre ruler with its ticks along the top edge or, when the view is taller than it
 * is wide, down the left edge. onSizeChanged turns the pixel size into millimetres from the
 * display dpi and picks the orientation. onDraw then draws one tick per whole millimetre, scales
 * each index back to pixels with the stored size, and labels every tenth tick with its centimetre
 * count. A single Paint, set up in the constructor, draws both lines and text, and setScaleColor
 * changes its colour.
 */
package com.zalvolio.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.View;

public class RulerView extends View {
    /**
     * Pixel size, replaced in onSizeChanged; starting at 1 pixel and 1 mm keeps the divisions in
     * onDraw defined before the first layout.
     */
    public int height = 1;
    public int width = 1;
    public Paint paint;   // 画刻度的画笔

    public int orientation = 0;   // 刻度尺的方向：0 水平，1 竖直

    public DisplayMetrics displayMetrics;

    public double widthMm = 1;   // 视图宽度（毫米）
    public double heightMm = 1;  // 视图高度（毫米）

    /**
     * Pixel length of a plain tick; fifth ticks get 22 (15*15/10 in integer arithmetic) and tenth
     * ticks get 30.
     */
    public int tickLength = 15;// 刻度线的基础长度

    public RulerView(Context context) {
        super(context, null);
        displayMetrics = getResources().getDisplayMetrics();
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1f);
        // Text size scales with horizontal dpi: 12 px at 160 dpi, 30 px at 400 dpi.
        paint.setTextSize(displayMetrics.xdpi * 12 / 160);
        paint.setAntiAlias(true);   // 抗锯齿
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(orientation == 0) { // 水平刻度尺

            // One tick per whole millimetre; with widthMm 68.58 the loop draws i = 0 to 68, each
            // at width*i/widthMm, about 15.75 px apart in a 1080 px view.
            for (int i = 0; i < widthMm; i ++) {
                int len = tickLength;

                if(i % 5 == 0) {  // 每 5个刻度

                    if(i % 10 == 0) {   // 每 10个刻度

                        len = len * 2; // 扩大两倍刻度线

                        if(i == 0) {
                            // The zero label is pinned at x = 1 so it stays inside the left edge,
                            // while other labels sit tickLength/4 = 3 px left of their tick; i /
                            // 10 is integer division, so tick 20 prints 2.
                            canvas.drawText("" + i / 10, 1,
                                    tickLength * 15 / 10 + len, paint);
                        } else {

                            canvas.drawText("" + i / 10,
                                    (float) (width * i/widthMm - tickLength/4),
                                    tickLength * 15 / 10 + len, paint);
                        }

                    } else {
                        len = len * 15 / 10;  // 扩大 1.5倍的刻度线
                    }

                }

                canvas.drawLine((float) (width * i/widthMm), 0,
                        (float) (width * i/widthMm), len, paint);
            }


            // The fixed caption is measured so that it ends 100 px before the right edge, below
            // the tick labels.
            float unitWidth = paint.measureText("\u5355\u4f4d\uff1acm");
            canvas.drawText("\u5355\u4f4d\uff1acm",
                    width - unitWidth - 100, tickLength * 4 + paint.getTextSize(), paint);

        } else {  // 竖直刻度尺

            for (int i = 0; i < heightMm; i ++) {

                int len = tickLength;

                if(i % 5 == 0) {  // 每 5个刻度

                    if(i % 10 == 0) {   // 每 10个刻度

                        len = len * 2; // 扩大两倍刻度线

                        if(i == 0) {
                            // The zero label is pushed down by one text height so it is not cut
                            // off above y = 0; other labels sit 7 px (tickLength/2) below their
                            // tick and to the right of the 30 px tick.
                            canvas.drawText("" + i / 10, len + tickLength,
                                    paint.getTextSize(), paint);
                        } else {
                            canvas.drawText("" + i / 10, len + tickLength,
                                    (float) (height * i/heightMm + tickLength / 2), paint);
                        }

                    } else {
                        len = len * 15 / 10; // 扩大 1.5倍的刻度线
                    }
                }

                canvas.drawLine(0, (float) (height *i/heightMm),
                        len, (float) (height * i/heightMm), paint);

            }
            canvas.drawText("\u5355\u4f4d\uff1acm", paint.getTextSize() + tickLength, 3 * paint.getTextSize(), paint);
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.height = h;
        this.width = w;

        // Pixels divided by dpi give inches, and times 25.4 give millimetres.
        double heightInch = height/ displayMetrics.ydpi;
        heightMm =  heightInch * 2.54 * 10;   // 求高度毫米

        // For example, 1080 px at 400 xdpi is 2.7 in, or 68.58 mm.
        double widthInch = width/ displayMetrics.xdpi;

        widthMm = widthInch * 2.54 * 10;   // 求宽度毫米

        // A square view stays horizontal; only a strictly taller view turns vertical.
        if(height > width) { // 根据高宽判断方向

            orientation = 1;
        } else {
            orientation = 0;
        }

    }

    // 设置标尺上的刻线颜色
    public void setScaleColor (int color){
        // The paint is shared, so tick lines and labels both take the new colour at the next draw.
        paint.setColor(color);
    }

}
