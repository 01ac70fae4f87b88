/*
 * Shows one image loaded from sEnhancePath and lets the user change its brightness, contrast or
 * saturation with a slider, then save the shown result. Tapping one of the three tab labels hides
 * all sliders through clearSelect and reveals only the matching slider and its value label. Each
 * slider change redraws the original bitmap through a color matrix into a fresh copy and shows
 * that copy. The confirm button captures the image view as a bitmap in the background, saves it to
 * the album as PNG and copies it into the app's PhotoEditFile folder.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.widget.SeekBar;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;

import empty.linglong.player.R;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPictureAdjustBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.concurrent.ExecutionException;

import stark.common.basic.utils.BitmapUtil;
import stark.common.basic.utils.DensityUtil;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

public class PictureAdjustActivity extends BaseAc<ActivityPictureAdjustBinding> implements SeekBar.OnSeekBarChangeListener {

    /**
     * Source image path; it must be set before this activity starts, since initView reads it once.
     */
    public static String sEnhancePath;
    /**
     * Unmodified source bitmap; every slider change starts from it, so adjustments never build on
     * each other.
     */
    private Bitmap mCurrentBitmap;
    /**
     * Latest adjusted copy shown in the image view, replaced on each slider change.
     */
    private Bitmap mAdjustBitmap;

    @Override
    public int onCreate() {
        return R.layout.activity_picture_adjust;
    }

    @Override
    public void initData() {
        
    }

    /**
     * Puts every tab in the unselected state, hiding the three sliders and value labels and
     * greying the three labels, so the caller can highlight just one.
     */
    private void clearSelect() {
        mDataBinding.tvBrightnessValue.setVisibility(View.GONE);
        mDataBinding.tvContrastValue.setVisibility(View.GONE);
        mDataBinding.tvSaturationValue.setVisibility(View.GONE);
        mDataBinding.sbBrightness.setVisibility(View.GONE);
        mDataBinding.sbContrast.setVisibility(View.GONE);
        mDataBinding.sbSaturability.setVisibility(View.GONE);
        mDataBinding.tvLight.setTextColor(Color.parseColor("#ff64666f"));
        mDataBinding.tvContract.setTextColor(Color.parseColor("#ff64666f"));
        mDataBinding.tvSaturation.setTextColor(Color.parseColor("#ff64666f"));
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.event1Container);
        // The full-size original is kept for adjustments, while the first preview below is a
        // downscaled copy.
        mCurrentBitmap = ImageUtils.getBitmap(sEnhancePath);
        RxUtil.create(new RxUtil.Callback<Bitmap>() {
            @Override
            public void doBackground(ObservableEmitter<Bitmap> emitter) {
                // Glide's submit().get() blocks, so the preview is decoded off the main thread
                // with half the screen width and height as target size, e.g. 540x1170 on a
                // 1080x2340 screen.
                int w2 = DensityUtil.getWith(mContext) / 2;
                int h2 = DensityUtil.getHeight(mContext) / 2;
                try {
                    emitter.onNext(Glide.with(mContext).asBitmap().load(mCurrentBitmap).submit(w2, h2).get());
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void accept(Bitmap bitmap) {
                if (bitmap != null) {
                    mDataBinding.ivImage.setImageBitmap(bitmap);
                }
            }
        });
        mDataBinding.titleBar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mDataBinding.titleBar.ivConfirm.setOnClickListener(this);
        mDataBinding.tvLight.setOnClickListener(this);
        mDataBinding.tvContract.setOnClickListener(this);
        mDataBinding.tvSaturation.setOnClickListener(this);
        mDataBinding.sbSaturability.setOnSeekBarChangeListener(this);
        mDataBinding.sbBrightness.setOnSeekBarChangeListener(this);
        mDataBinding.sbContrast.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivConfirm:
                showDialog("正在保存中...");
                RxUtil.create(new RxUtil.Callback<File>() {
                    @Override
                    public void doBackground(ObservableEmitter<File> emitter) {
                        // Saves what the image view draws, at the view's size, rather than the
                        // full-size adjusted bitmap.
                        Bitmap bitmap = BitmapUtil.view2Bitmap(mDataBinding.ivImage);
                        emitter.onNext(ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG));
                    }

                    @Override
                    public void accept(File f) {
                        // A null file from save2Album is reported as a failed save; the private
                        // copy is made only after the album save succeeds.
                        if (f != null) {
                            FileP2pUtil.copyToPrivate(UriUtils.file2Uri(f), FileUtil.generateFilePath("/PhotoEditFile", ".png"));
                            dismissDialog();
                            ToastUtils.showShort(getString(R.string.save_success));
                        } else {
                            dismissDialog();
                            ToastUtils.showShort(getString(R.string.save_failure));
                        }
                    }
                });
                break;
            case R.id.tvLight:
                clearSelect();
                mDataBinding.sbBrightness.setVisibility(View.VISIBLE);
                mDataBinding.tvLight.setTextColor(Color.parseColor("#ff6dcfa3"));
                mDataBinding.tvBrightnessValue.setVisibility(View.VISIBLE);
                break;
            case R.id.tvContract:
                clearSelect();
                mDataBinding.sbContrast.setVisibility(View.VISIBLE);
                mDataBinding.tvContract.setTextColor(Color.parseColor("#ff6dcfa3"));
                mDataBinding.tvContrastValue.setVisibility(View.VISIBLE);
                break;
            case R.id.tvSaturation:
                clearSelect();
                mDataBinding.sbSaturability.setVisibility(View.VISIBLE);
                mDataBinding.tvSaturation.setTextColor(Color.parseColor("#ff6dcfa3"));
                mDataBinding.tvSaturationValue.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Each change starts again from the original, and only the moved slider's matrix is
        // applied, so moving another slider drops the earlier adjustment on screen.
        mAdjustBitmap = Bitmap.createBitmap(mCurrentBitmap.copy(Bitmap.Config.ARGB_8888, true));
        ColorMatrix mColorMatrix = new ColorMatrix();
        switch (seekBar.getId()) {
            // Brightness offset is progress minus 127: progress 127 leaves the image unchanged,
            // 200 adds 73 to each of R, G and B, and 0 subtracts 127.
            case R.id.sbBrightness:
                // Adds the same offset to the R, G and B channels.
                mColorMatrix.set(new float[]{1, 0, 0, 0, progress - 127, 0, 1, 0, 0, progress - 127,
                        0, 0, 1, 0, progress - 127, 0, 0, 0, 1, 0});
                mDataBinding.tvBrightnessValue.setText(progress + " ");
                break;
            // Contrast factor is (progress + 64) / 128: progress 64 gives 1.0 (unchanged), 0 gives
            // 0.5 and 192 gives 2.0, with no offset, so values scale away from black.
            case R.id.sbContrast:
                // Scales the R, G and B channels by the same factor.
                float contrast = (float) ((progress + 64) / 128.0);
                mColorMatrix.set(new float[]{contrast, 0, 0, 0, 0, 0, contrast, 0,
                        0, 0, 0, 0, contrast, 0, 0, 0, 0, 0, 1, 0});
                mDataBinding.tvContrastValue.setText(progress + " ");
                break;
            // Saturation is progress / 100: 100 keeps the colours, 0 gives greyscale and values
            // above 100 strengthen colour.
            case R.id.sbSaturability:
                mColorMatrix.setSaturation((float) (progress / 100.0));
                mDataBinding.tvSaturationValue.setText(progress + " ");
                break;
        }
        // Draws the original through the color filter onto the copy made above.
        Paint mPaint = new Paint();
        mPaint.setColorFilter(new ColorMatrixColorFilter(mColorMatrix));
        Canvas mCanvas = new Canvas(mAdjustBitmap);
        mCanvas.drawBitmap(mCurrentBitmap, 0, 0, mPaint);
        // The full-size adjusted bitmap replaces the downscaled preview in the view.
        mDataBinding.ivImage.setImageBitmap(mAdjustBitmap);
    }

    /**
     * No work is done on touch start or stop; each progress change, whether or not the user made
     * it, redraws at once.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
