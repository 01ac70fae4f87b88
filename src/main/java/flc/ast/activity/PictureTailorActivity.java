/*
 * Shows the picture at sTailorPath and crops it to each rectangle dragged across the image view.
 * ACTION_DOWN stores the start point; ACTION_UP maps both points into picture pixels, clamps them
 * and replaces mBitmap with the cut. Crops build on each other, since each one cuts the current
 * mBitmap. Confirm hands PhotoEditUtil.save the current bitmap.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import empty.linglong.player.R;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPictureTailorBinding;
import flc.ast.util.PhotoEditUtil;

/**
 * Crops the picture at sTailorPath to the rectangle dragged over it and saves the cropped picture
 * as a PNG into /PhotoEditFile.
 */
public class PictureTailorActivity extends BaseAc<ActivityPictureTailorBinding> implements View.OnTouchListener {

    /**
     * Must be set before this activity starts; initData reads it.
     */
    public static String sTailorPath;
    /**
     * The picture as last cropped; null until PhotoEditUtil.load delivers it, and drags before
     * then change nothing.
     */
    private Bitmap mBitmap;
    private float mDownX;
    private float mDownY;

    @Override
    public int onCreate() {
        return R.layout.activity_picture_tailor;
    }

    @Override
    public void initView() {
        mDataBinding.ivImage.setOnTouchListener(this);
        mDataBinding.titleBar.ivBack.setOnClickListener(this);
        mDataBinding.titleBar.ivConfirm.setOnClickListener(this);
    }

    @Override
    public void initData() {
        PhotoEditUtil.load(sTailorPath, bitmap -> {
            mBitmap = bitmap;
            mDataBinding.ivImage.setImageBitmap(bitmap);
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && mBitmap != null) {
            // From view points to picture pixels: undo the image view's fit, then its density
            // scaling.
            Matrix inverse = new Matrix();
            mDataBinding.ivImage.getImageMatrix().invert(inverse);
            float[] pts = {mDownX, mDownY, event.getX(), event.getY()};
            inverse.mapPoints(pts);
            // The drawable may be sized for screen density: a 1000 px wide bitmap shown by a
            // drawable 500 wide gives scale 2, so drawable x 100 becomes pixel 200.
            float scale = (float) mBitmap.getWidth() / mDataBinding.ivImage.getDrawable().getIntrinsicWidth();
            // min and max let the drag go in any direction.
            int left = clamp(Math.min(pts[0], pts[2]) * scale, mBitmap.getWidth());
            int right = clamp(Math.max(pts[0], pts[2]) * scale, mBitmap.getWidth());
            int top = clamp(Math.min(pts[1], pts[3]) * scale, mBitmap.getHeight());
            int bottom = clamp(Math.max(pts[1], pts[3]) * scale, mBitmap.getHeight());
            // A tap, or a drag along one edge, gives an empty rectangle and leaves the picture as
            // it is.
            if (right > left && bottom > top) {
                mBitmap = Bitmap.createBitmap(mBitmap, left, top, right - left, bottom - top);
                mDataBinding.ivImage.setImageBitmap(mBitmap);
            }
        }
        // Consuming ACTION_DOWN is what lets the view receive the ACTION_UP of the same gesture.
        return true;
    }

    /**
     * Keeps a coordinate within 0 to max and rounds it: -12.3 gives 0, 1012.6 with max 1000 gives
     * 1000, and 40.5 gives 41.
     */
    private static int clamp(float value, int max) {
        return Math.round(Math.max(0, Math.min(value, max)));
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivConfirm:
                PhotoEditUtil.save(this, () -> mBitmap);
                break;
        }
    }
}
