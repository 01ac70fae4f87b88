/*
 * Lets the user place a line of coloured text over a picture read from the static sPicPath and
 * save the result. A watcher keeps the typed text in text, and it reaches the sticker view only
 * when the font-confirm button is pressed. A colour strip recolours that sticker and tracks its
 * selection through mCurrent. Confirm hides the sticker's help box and the keyboard, waits, then
 * captures the container view into a PNG in the album plus a private copy. The picture reaches
 * ivImage twice, through Glide and through a background decode into tmpBitmap.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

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
import flc.ast.bean.ColorBean;
import flc.ast.databinding.ActivityPictureCharacterBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

public class PictureCharacterActivity extends BaseAc<ActivityPictureCharacterBinding> {
    public static String sPicPath;
    private List<ColorBean> mColorBeanList;
    private ColorAdapter mColorAdapter;
    /**
     * Index of the colour whose selected flag the next click clears; 0 matches the first colour,
     * the one added as selected.
     */
    private int mCurrent = 0;
    /**
     * Trimmed latest contents of etText; null until the first edit.
     */
    private String text;
    /**
     * Kept only when decoding returned a non-null bitmap.
     */
    private Bitmap tmpBitmap;

    @Override
    public int onCreate() {
        return R.layout.activity_picture_character;
    }

    @Override
    public void initData() {
        // Needs mColorBeanList and mColorAdapter, which initView creates.
        getTextColorData();
        Glide.with(this).load(sPicPath).into(mDataBinding.ivImage);
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.event1Container);
        //颜色数据
        mColorBeanList = new ArrayList<>();
        mColorAdapter = new ColorAdapter();
        mDataBinding.rvColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mDataBinding.rvColor.setAdapter(mColorAdapter);

        // Decodes the picture off the main thread; a null result leaves whatever Glide set in
        // place.
        RxUtil.create(new RxUtil.Callback<Bitmap>() {
            @Override
            public void doBackground(ObservableEmitter observableEmitter) {
                observableEmitter.onNext(ImageUtils.getBitmap(sPicPath));
            }

            @Override
            public void accept(Bitmap bitmap) {
                if (bitmap != null) {
                    tmpBitmap = bitmap;
                    mDataBinding.ivImage.setImageBitmap(tmpBitmap);
                }
            }
        });

        //隐藏图片上文字，
        mDataBinding.tvStickerText.setVisibility(View.GONE);

        //监听文本输入框
        mDataBinding.etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the final text matters, so the other two callbacks stay empty. Trimming
                // here stores whitespace-only input as an empty string.
                text = s.toString().trim();
            }
        });

        //点击颜色事件
        mColorAdapter.setOnItemClickListener(this);

        //点击事件
        mDataBinding.includeTitle.ivConfirm.setOnClickListener(this);
        mDataBinding.includeTitle.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mDataBinding.ivFontConfirm.setOnClickListener(this);
    }

    //处理颜色数据
    private void getTextColorData() {
        // Ten colour entries, only the first selected.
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
        mColorAdapter.setList(mColorBeanList);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // No adapter check is needed because the colour strip is the only adapter wired here. The
        // colour is applied before the selection moves, so the sticker changes even when position
        // equals mCurrent.
        mDataBinding.tvStickerText.setTextColor(Color.parseColor(mColorAdapter.getItem(position).color));
        mColorAdapter.getItem(mCurrent).selected = false;
        mColorAdapter.getItem(position).selected = true;
        mCurrent = position;
        mColorAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivConfirm:
                showDialog(getString(R.string.saving));
                // The help box is hidden first so it is not drawn into the saved image.
                mDataBinding.tvStickerText.setShowHelpBox(false);//可编辑隐藏灰色框
                InputMethodManager imm = (InputMethodManager) getSystemService("");
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);//隐藏键盘
                // The 50 ms post and the 500 ms timer below give the view time to redraw without
                // the help box and keyboard before capture.
                mDataBinding.tvStickerText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RxUtil.create(new RxUtil.Callback<Bitmap>() {
                            @Override
                            public void doBackground(ObservableEmitter observableEmitter) {
                                // The timer fires once: its task cancels the timer, captures the
                                // container and emits the bitmap from the timer's thread.
                                Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        timer.cancel();
                                        Bitmap bitmap = ImageUtils.view2Bitmap(mDataBinding.rlContainer);
                                        observableEmitter.onNext(bitmap);
                                    }
                                }, 500);
                            }

                            @Override
                            public void accept(Bitmap bitmap) {
                                if (bitmap != null) {
                                    // Saves to the album as PNG, then copies that file into
                                    // private storage through its Uri.
                                    FileP2pUtil.copyToPrivate(UriUtils.file2Uri(ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG)), FileUtil.generateFilePath("", ""));
                                    dismissDialog();
                                    ToastUtils.showShort(R.string.pic_save_success);
                                } else {
                                    dismissDialog();
                                    ToastUtils.showShort(R.string.pic_save_failure);
                                }
                            }
                        });
                    }
                }, 50);
                break;
            case R.id.ivFontConfirm:
                // Input that is blank or was never typed falls back to four spaces instead of
                // empty text.
                if (text == null || text.trim().equals("")){
                    mDataBinding.tvStickerText.setText("    ");
                }else {
                    mDataBinding.tvStickerText.setText(text);
                }
                //隐藏键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("");
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // The sticker, hidden in initView, becomes visible only after the first font
                // confirm.
                mDataBinding.tvStickerText.setVisibility(View.VISIBLE);
                break;
        }
    }
}
