package flc.ast.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.q0;
import com.blankj.utilcode.util.t;
import com.bumptech.glide.Glide;

import empty.linglong.player.R;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPictureStickerBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;

import stark.common.basic.utils.BitmapUtil;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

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
                mDataBinding.ivSticker.setVisibility(View.VISIBLE);
                break;
            case R.id.ivConfirm:
                showDialog(getString(R.string.saving));
                RxUtil.create(new RxUtil.Callback<File>() {
                    @Override
                    public void doBackground(ObservableEmitter<File> emitter) {
                        // The picture and the sticker over it, as they are shown.
                        Bitmap bitmap = BitmapUtil.view2Bitmap(mDataBinding.flContainer);
                        emitter.onNext(t.i(bitmap, Bitmap.CompressFormat.PNG));
                    }

                    @Override
                    public void accept(File f) {
                        dismissDialog();
                        if (f != null) {
                            FileP2pUtil.copyToPrivate(q0.a(f), FileUtil.generateFilePath("/PhotoEditFile", ".png"));
                            ToastUtils.f(getString(R.string.save_success));
                        } else {
                            ToastUtils.f(getString(R.string.save_failure));
                        }
                    }
                });
                break;
        }
    }
}
