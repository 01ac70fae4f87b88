/*
 * Shows the picture at sPicPath, reveals a sticker view over it on request, and saves the two
 * together. Glide loads the picture; the sticker is already in the layout and is only made
 * visible, never moved or removed here. Confirm hands PhotoEditUtil.save a supplier that renders
 * flContainer.
 */
package flc.ast.activity;

import android.view.View;

import com.bumptech.glide.Glide;

import empty.linglong.player.R;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPictureStickerBinding;
import flc.ast.util.PhotoEditUtil;

import stark.common.basic.utils.BitmapUtil;

/**
 * Puts a sticker on the middle of the picture at sPicPath and saves what is shown as a PNG into
 * /PhotoEditFile.
 */
public class PictureStickerActivity extends BaseAc<ActivityPictureStickerBinding> {

    /**
     * Must be set before this activity starts; initData reads it.
     */
    public static String sPicPath;

    @Override
    public int onCreate() {
        return R.layout.activity_picture_sticker;
    }

    @Override
    public void initView() {
        mDataBinding.titleBar.ivBack.setOnClickListener(this);
        mDataBinding.titleBar.ivConfirm.setOnClickListener(this);
        mDataBinding.tvAddSticker.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Glide.with(this).load(sPicPath).into(mDataBinding.ivImage);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvAddSticker:
                // Repeated taps only keep it visible; there is a single sticker.
                mDataBinding.ivSticker.setVisibility(View.VISIBLE);
                break;
            case R.id.ivConfirm:
                // The picture and the sticker over it, as they are shown.
                PhotoEditUtil.save(this, () -> BitmapUtil.view2Bitmap(mDataBinding.flContainer));
                break;
        }
    }
}
