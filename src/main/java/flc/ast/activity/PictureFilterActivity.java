/*
 * Shows the picture at sEnhancePath and redraws it through one of three colour filters chosen in a
 * horizontal list. initData fills the three choices with the first selected and loads the picture
 * into mSrcBitmap through PhotoEditUtil. Each click draws that original through a fresh
 * ColorMatrix into a new bitmap shown in ivImage. Confirm hands PhotoEditUtil.save a supplier that
 * renders ivImage.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import empty.linglong.player.R;

import flc.ast.BaseAc;
import flc.ast.adapter.ImageFilterAdapter;
import flc.ast.bean.FilterItem;
import flc.ast.databinding.ActivityPictureFilterBinding;
import flc.ast.util.PhotoEditUtil;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.BitmapUtil;

/**
 * Applies a colour filter (original, black and white, negative) to the pixels of the picture at
 * sEnhancePath and saves the shown result as a PNG into /PhotoEditFile.
 */
public class PictureFilterActivity extends BaseAc<ActivityPictureFilterBinding> {

    /**
     * Must be set before this activity starts; initData reads it.
     */
    public static String sEnhancePath;
    private ImageFilterAdapter mFilterAdapter;
    private Bitmap mSrcBitmap;
    /**
     * Index of the chosen filter; it starts at 0 to match the first item, which initData creates
     * selected.
     */
    private int mFilterPos = 0;

    @Override
    public int onCreate() {
        return R.layout.activity_picture_filter;
    }

    @Override
    public void initView() {
        mFilterAdapter = new ImageFilterAdapter();
        mDataBinding.rvFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mDataBinding.rvFilter.setAdapter(mFilterAdapter);
        mFilterAdapter.setOnItemClickListener(this);
        mDataBinding.titleBar.ivBack.setOnClickListener(this);
        mDataBinding.titleBar.ivConfirm.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The order matters: onItemClickCallback treats position 1 as grayscale and position 2 as
        // invert.
        List<FilterItem> filters = new ArrayList<>();
        filters.add(new FilterItem(getString(R.string.pic_filter_none), R.drawable.pic_filter_none, true));
        filters.add(new FilterItem(getString(R.string.pic_filter_gray), R.drawable.pic_filter_gray, false));
        filters.add(new FilterItem(getString(R.string.pic_filter_invert), R.drawable.pic_filter_invert, false));
        mFilterAdapter.setList(filters);
        PhotoEditUtil.load(sEnhancePath, bitmap -> {
            mSrcBitmap = bitmap;
            mDataBinding.ivImage.setImageBitmap(bitmap);
        });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Clears the old mark before setting the new one, so exactly one item stays selected; a
        // click on the chosen item clears and resets it.
        mFilterAdapter.getItem(mFilterPos).selected = false;
        mFilterAdapter.getItem(position).selected = true;
        mFilterPos = position;
        mFilterAdapter.notifyDataSetChanged();
        // Taps before the picture has loaded only move the mark.
        if (mSrcBitmap == null) {
            return;
        }
        // A new ColorMatrix is the identity, so position 0 shows the original colours.
        ColorMatrix matrix = new ColorMatrix();
        if (position == 1) {
            // Saturation 0 turns each pixel into a gray of matching brightness.
            matrix.setSaturation(0);
        } else if (position == 2) {
            // Each colour channel becomes 255 minus itself and alpha is kept: red 200, green 50,
            // blue 0 becomes 55, 205, 255.
            matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
        }
        // Draws the original through the filter, so filters never stack.
        Bitmap filtered = Bitmap.createBitmap(mSrcBitmap.getWidth(), mSrcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(filtered).drawBitmap(mSrcBitmap, 0, 0, paint);
        mDataBinding.ivImage.setImageBitmap(filtered);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivConfirm:
                // The supplier renders the view, so what is saved carries the filter as shown, not
                // mSrcBitmap.
                PhotoEditUtil.save(this, () -> BitmapUtil.view2Bitmap(mDataBinding.ivImage));
                break;
        }
    }
}
