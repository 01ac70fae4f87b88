/*
 * Lets the user frame a picture read from the static sPicPath. A texture strip or a solid-colour
 * strip sets the background of the container behind the image. A seek bar insets the image by
 * equal margins so that background shows around it, and confirm renders the whole container to a
 * PNG. Three tabs (texture, pure colour, shrink) choose which control is visible: clearSelector
 * hides all three before one is shown. Each adapter item carries its own selected flag, and
 * mTexturePos and mColorPos remember which item the next click must unselect.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import empty.linglong.player.R;

import flc.ast.BaseAc;
import flc.ast.adapter.ColorAdapter;
import flc.ast.adapter.TextureAdapter;
import flc.ast.bean.ColorBean;
import flc.ast.bean.ColorBean2;
import flc.ast.databinding.ActivityPictureBackgroundBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.BitmapUtil;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

public class PictureBackgroundActivity extends BaseAc<ActivityPictureBackgroundBinding> {
    /**
     * Read in initData, so it has to hold the picture path before this activity initialises its
     * data.
     */
    public static String sPicPath;
    private List<ColorBean2> mTextureBeanList;
    private TextureAdapter mTextureAdapter;
    /**
     * Index whose selected flag the next texture click clears; starts at 0 even though every
     * texture is added unselected.
     */
    private int mTexturePos = 0;
    private List<ColorBean> mColorBeanList;
    private ColorAdapter mColorAdapter;
    /**
     * Same role for the colour strip; 0 matches the first colour, the only one added as selected.
     */
    private int mColorPos = 0;

    @Override
    public int onCreate() {
        return R.layout.activity_picture_background;
    }

    @Override
    public void initData() {
        // Glide loads the path asynchronously into ivImage.
        Glide.with(this).load(sPicPath).into(mDataBinding.ivImage);
        // Both fill lists and adapters created in initView, so initView must have run before this.
        getTextureData();
        getColorData();
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.event1Container);
        //壁纸
        mTextureAdapter = new TextureAdapter();
        mTextureBeanList = new ArrayList<>();
        //颜色
        mColorBeanList = new ArrayList<>();
        mColorAdapter = new ColorAdapter();
        //壁纸布局
        mDataBinding.rvTexture.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mDataBinding.rvTexture.setAdapter(mTextureAdapter);
        //颜色布局
        mDataBinding.rvColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mDataBinding.rvColor.setAdapter(mColorAdapter);
        //缩进
        mDataBinding.sbShrink.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The cast assumes ivImage sits in a RelativeLayout. Progress becomes an equal
                // pixel margin on all four sides, so progress 30 leaves a 30 px band of container
                // background around the image on every edge.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mDataBinding.ivImage.getLayoutParams();
                layoutParams.setMargins(progress, progress, progress, progress);
                mDataBinding.ivImage.setLayoutParams(layoutParams);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //返回
        mDataBinding.includeTitle.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //点击事件
        mTextureAdapter.setOnItemClickListener(this);
        mColorAdapter.setOnItemClickListener(this);
        mDataBinding.tvTexture.setOnClickListener(this);
        mDataBinding.tvPureColor.setOnClickListener(this);
        mDataBinding.ivClear.setOnClickListener(this);
        mDataBinding.tvShrink.setOnClickListener(this);
        mDataBinding.includeTitle.ivConfirm.setOnClickListener(this);
    }

    /**
     * Fills the texture strip with ten drawable backgrounds, all unselected; clearing first keeps
     * a repeat call from duplicating entries.
     */
    private void getTextureData() {
        mTextureBeanList.clear();
        mTextureBeanList.add(new ColorBean2(R.drawable.background1, false));
        mTextureBeanList.add(new ColorBean2(R.drawable.background2, false));
        mTextureBeanList.add(new ColorBean2(R.drawable.background3, false));
        mTextureBeanList.add(new ColorBean2(R.drawable.background4, false));
        mTextureBeanList.add(new ColorBean2(R.drawable.background5, false));
        mTextureBeanList.add(new ColorBean2(R.drawable.background6, false));
        mTextureBeanList.add(new ColorBean2(R.drawable.background7, false));
        mTextureBeanList.add(new ColorBean2(R.drawable.background8, false));
        mTextureBeanList.add(new ColorBean2(R.drawable.background9, false));
        mTextureBeanList.add(new ColorBean2(R.drawable.background10, false));
        mTextureAdapter.setList(mTextureBeanList);
    }

    /**
     * Adds sixteen entries through ColorBeanUtil, with only the first marked selected, then hands
     * the list to the adapter.
     */
    private void getColorData() {
        mColorBeanList.clear();
        ColorBeanUtil.addColor("", true, mColorBeanList);
        ColorBeanUtil.addColor("", false, mColorBeanList);
        ColorBeanUtil.addColor("", false, mColorBeanList);
        ColorBeanUtil.addColor("", false, mColorBeanList);
        ColorBeanUtil.addColor("", false, mColorBeanList);
        ColorBeanUtil.addColor("", false, mColorBeanList);
        ColorBeanUtil.addColor("", false, mColorBeanList);
        ColorBeanUtil.addColor("", false, mColorBeanList);
        ColorBeanUtil.addColor("", false, mColorBeanList);
        ColorBeanUtil.addColor("", false, mColorBeanList);
        ColorBeanUtil.addColor("", false, mColorBeanList);
        ColorBeanUtil.addColor("", false, mColorBeanList);
        ColorBeanUtil.addColor("", false, mColorBeanList);
        ColorBeanUtil.addColor("", false, mColorBeanList);
        ColorBeanUtil.addColor("", false, mColorBeanList);
        ColorBeanUtil.addColor("", false, mColorBeanList);
        mColorAdapter.setList(mColorBeanList);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Texture pick: unselect the previous item, select the new one, paint the container with
        // its drawable, then redraw the strip. Picking the already selected item leaves it
        // selected, because the clear runs before the set.
        if (adapter instanceof TextureAdapter) {
            //纹理底框
            mTextureAdapter.getItem(mTexturePos).selected = false;
            mTextureAdapter.getItem(position).selected = true;
            // This replaces any colour background from an earlier colour pick, and the colour
            // branch replaces a texture the same way, so the last pick of either kind wins.
            mDataBinding.rlContainer.setBackgroundResource(mTextureAdapter.getItem(position).value);
            mTexturePos = position;
            mTextureAdapter.notifyDataSetChanged();
        } else if (adapter instanceof ColorAdapter) {
            //颜色底框
            mColorAdapter.getItem(mColorPos).selected = false;
            mColorAdapter.getItem(position).selected = true;
            // Color.parseColor throws on a string it cannot parse, so every colour entry must hold
            // a valid colour string.
            mDataBinding.rlContainer.setBackgroundColor(Color.parseColor(mColorAdapter.getItem(position).color));
            mColorPos = position;
            mColorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            // Renders the container (background, margins and image) to a bitmap in a background
            // task and saves it to the album as PNG. On success the saved file is also copied into
            // app-private storage before the toast.
            case R.id.ivConfirm:
                showDialog(getString(R.string.saving));
                RxUtil.create(new RxUtil.Callback<File>() {
                    @Override
                    public void doBackground(ObservableEmitter observableEmitter) {
                        observableEmitter.onNext(ImageUtils.save2Album(BitmapUtil.view2Bitmap(mDataBinding.rlContainer), Bitmap.CompressFormat.PNG));
                    }

                    @Override
                    public void accept(File file) {
                        // save2Album returns null when saving fails, which leads to the failure
                        // toast.
                        if (file != null) {
                            FileP2pUtil.copyToPrivate(UriUtils.file2Uri(file), FileUtil.generateFilePath("", ""));
                            dismissDialog();
                            ToastUtils.showShort(R.string.save);
                        } else {
                            dismissDialog();
                            ToastUtils.showShort(R.string.failure_pic);
                        }
                    }
                });
                break;
            // Reset: remove the inset, unselect the chosen texture and colour, zero the seek bar,
            // and strip both the background resource and the colour from the container.
            case R.id.ivClear:
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mDataBinding.ivImage.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                mDataBinding.ivImage.setLayoutParams(layoutParams);
                // The loop stops at the first selected item, since clicks keep at most one
                // selected per strip. mTexturePos is left unchanged, so the next pick clears a
                // flag that is already false.
                for (ColorBean2 colorBean2 : mTextureAdapter.getData()) {
                    if (colorBean2.selected) {
                        colorBean2.selected = false;
                        break;
                    }
                }
                mTextureAdapter.notifyDataSetChanged();
                for (ColorBean colorBean : mColorAdapter.getData()) {
                    if (colorBean.selected) {
                        colorBean.selected = false;
                        break;
                    }
                }

                mColorAdapter.notifyDataSetChanged();
                // If the bar was not at 0, this also fires onProgressChanged, which reapplies zero
                // margins.
                mDataBinding.sbShrink.setProgress(0);
                // Clearing the resource and then setting a transparent colour leaves no background
                // from either strip.
                mDataBinding.rlContainer.setBackgroundResource(0);
                mDataBinding.rlContainer.setBackgroundColor(Color.TRANSPARENT);
                ToastUtils.showShort(R.string.state_text);
                break;
            // Tab switch: clearSelector resets all three labels and hides all three panels, then
            // only the chosen label is recoloured and its panel shown.
            case R.id.tvTexture:
                clearSelector();
                mDataBinding.tvTexture.setTextColor(Color.parseColor(""));
                mDataBinding.rvTexture.setVisibility(View.VISIBLE);
                break;
            case R.id.tvPureColor:
                clearSelector();
                mDataBinding.tvPureColor.setTextColor(Color.parseColor(""));
                mDataBinding.rvColor.setVisibility(View.VISIBLE);
                break;
            case R.id.tvShrink:
                clearSelector();
                mDataBinding.tvShrink.setTextColor(Color.parseColor(""));
                mDataBinding.sbShrink.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Gives the three tab labels one shared colour and hides the texture strip, the colour strip
     * and the seek bar; callers then reveal just one of them.
     */
    private void clearSelector() {
        mDataBinding.tvTexture.setTextColor(Color.parseColor(""));
        mDataBinding.tvPureColor.setTextColor(Color.parseColor(""));
        mDataBinding.tvShrink.setTextColor(Color.parseColor(""));

        mDataBinding.rvTexture.setVisibility(View.GONE);
        mDataBinding.rvColor.setVisibility(View.GONE);
        mDataBinding.sbShrink.setVisibility(View.GONE);
    }
}
