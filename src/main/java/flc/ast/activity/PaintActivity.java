/*
 * Runs a drawing screen whose canvas can be saved as a PNG or cast as an image to a connected
 * receiver. initView builds the brush, adapters and listeners, and initData then fills the three
 * adapters with colour and picture choices. Three toolbar flags keep the pen-colour panel, eraser
 * and background panel mutually exclusive, so opening one closes the others. Item taps in the
 * adapters change the brush colour, the background colour or the background picture. Save and cast
 * both capture paintLayout as a bitmap, so the background and the strokes end up in one image.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.stark.cast.screen.CastScreenManager;
import com.vilyever.drawingview.DrawingView;
import com.vilyever.drawingview.brush.drawing.PenBrush;

import empty.linglong.player.R;

import flc.ast.BaseAc;
import flc.ast.adapter.BgPicAdapter;
import flc.ast.adapter.PenColorAdapter;
import flc.ast.bean.BgPicBean;
import flc.ast.bean.ColorBean2;
import flc.ast.databinding.ActivityPaintBinding;
import flc.ast.fragment.CastScreenFragment;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.UriUtil;

public class PaintActivity extends BaseAc<ActivityPaintBinding> {

    /**
     * A static switch read in initView and in the background branch of onClickCallback. When true,
     * the picture-background button and llBgPic panel are used. When false, the colour-background
     * button and llBgColor panel are used.
     */
    public static boolean sIsBackground;

    private List<ColorBean2> mPaintColorBeans;
    private List<ColorBean2> mBgColorBeans;
    private List<BgPicBean> mBgPicBeans;
    private PenBrush mPenBrush;
    private BgPicAdapter mBgPicAdapter;
    private PenColorAdapter mBgColorAdapter;
    private PenColorAdapter mPenColorAdapter;
    /**
     * The three mClick flags are inverted. A value of true means the panel or mode is off, and the
     * next tap on its button turns it on.
     */
    private boolean mClickPen = true;
    private boolean mClickEraser = true;
    private boolean mClickBgColor = true;
    /**
     * Starts at 1 because getPenColorData marks the bean at index 1 as selected.
     * onItemClickCallback can then clear that bean on the first tap.
     */
    private int mPenColorPos = 1;
    /**
     * Starts at 1 to match the pre-selected bean at index 1 in getBgColorData.
     */
    private int mBgPos = 1;
    /**
     * No picture bean starts selected. On the first tap, index 0 is set to unselected, which
     * leaves it unchanged.
     */
    private int mBgPicPos = 0;
    private CastScreenManager mCastScreenManager;
    private String imagePath;

    /**
     * Asks for storage access before casting. Only on grant does it write the canvas to a PNG and
     * pass that file path to pushPlay.
     */
    private void checkCastPermissions() {
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
            .reqPermissionDesc("\u6295\u5c4f\u56fe\u7247\u529f\u80fd\u9700\u8981\u8bbf\u95ee\u5b58\u50a8\u6743\u9650\uff0c\u7528\u4e8e\u4fdd\u5b58\u5f53\u524d\u56fe\u7247\u5e76\u8fdb\u884c\u6295\u5c4f\u64cd\u4f5c\uff0c\u662f\u5426\u7533\u8bf7\u6743\u9650\uff1f")
            .callback(new StkPermissionHelper.ACallback() {
                @Override
                public void onGranted() {
                    // A new file path is generated under /myAlbum each time, so repeated casts
                    // write separate files rather than overwriting one.
                    imagePath = FileUtil.generateFilePath("/myAlbum", ".png");
                    Bitmap allBitmap = ImageUtils.view2Bitmap(mDataBinding.paintLayout);
                    ImageUtils.save(allBitmap, FileUtils.getFileByPath(imagePath), Bitmap.CompressFormat.PNG, 100, false);
                    pushPlay(imagePath);
                    // Closes the progress dialog that onClickCallback opened before calling this
                    // method. onDenied does the same, so the dialog never stays open.
                    dismissDialog();
                }

                @Override
                public void onDenied() {
                    dismissDialog();
                }
            }).request();
    }

    /**
     * Adds 14 colours and marks only index 1 as selected, matching mBgPos. The list is appended
     * without clearing, so this method must run only once per list.
     */
    private void getBgColorData() {
        mBgColorBeans.add(new ColorBean2(Color.parseColor("#ffffff"), false));
        mBgColorBeans.add(new ColorBean2(Color.parseColor("#282A37"), true));
        mBgColorBeans.add(new ColorBean2(Color.parseColor("#D5AE36"), false));
        mBgColorBeans.add(new ColorBean2(Color.parseColor("#9B3030"), false));
        mBgColorBeans.add(new ColorBean2(Color.parseColor("#257B84"), false));
        mBgColorBeans.add(new ColorBean2(Color.parseColor("#333198"), false));
        mBgColorBeans.add(new ColorBean2(Color.parseColor("#D1573B"), false));
        mBgColorBeans.add(new ColorBean2(Color.parseColor("#9E9E9E"), false));
        mBgColorBeans.add(new ColorBean2(Color.parseColor("#D07E7E"), false));
        mBgColorBeans.add(new ColorBean2(Color.parseColor("#61802A"), false));
        mBgColorBeans.add(new ColorBean2(Color.parseColor("#599DCB"), false));
        mBgColorBeans.add(new ColorBean2(Color.parseColor("#B35DDF"), false));
        mBgColorBeans.add(new ColorBean2(Color.parseColor("#D83558"), false));
        mBgColorBeans.add(new ColorBean2(Color.parseColor("#3FB9DA"), false));
        mBgColorAdapter.setList(mBgColorBeans);
    }

    private void getBgPicData() {
        // Clearing first keeps the 12 picture entries from doubling if this method runs again. The
        // colour loaders do not clear their lists.
        mBgPicBeans.clear();
        // The first drawable appears to be the thumbnail shown in the list. The second is bgImage,
        // which onItemClickCallback loads into ivBgImage.
        mBgPicBeans.add(new BgPicBean(R.drawable.xbj1, R.drawable.bj1, false));
        mBgPicBeans.add(new BgPicBean(R.drawable.xbj2, R.drawable.bj2, false));
        mBgPicBeans.add(new BgPicBean(R.drawable.xbj3, R.drawable.bj3, false));
        mBgPicBeans.add(new BgPicBean(R.drawable.xbj4, R.drawable.bj4, false));
        mBgPicBeans.add(new BgPicBean(R.drawable.xbj5, R.drawable.bj5, false));
        mBgPicBeans.add(new BgPicBean(R.drawable.xbj6, R.drawable.bj6, false));
        mBgPicBeans.add(new BgPicBean(R.drawable.xbj7, R.drawable.bj7, false));
        mBgPicBeans.add(new BgPicBean(R.drawable.xbj8, R.drawable.bj8, false));
        mBgPicBeans.add(new BgPicBean(R.drawable.xbj9, R.drawable.bj9, false));
        mBgPicBeans.add(new BgPicBean(R.drawable.xbj10, R.drawable.bj10, false));
        mBgPicBeans.add(new BgPicBean(R.drawable.xbj11, R.drawable.bj11, false));
        mBgPicBeans.add(new BgPicBean(R.drawable.xbj12, R.drawable.bj12, false));
        mBgPicAdapter.setList(mBgPicBeans);
    }

    /**
     * Same 14 colours and pre-selection as the background list, but this list drives the brush
     * colour through mPenColorAdapter.
     */
    private void getPenColorData() {
        mPaintColorBeans.add(new ColorBean2(Color.parseColor("#ffffff"), false));
        mPaintColorBeans.add(new ColorBean2(Color.parseColor("#282A37"), true));
        mPaintColorBeans.add(new ColorBean2(Color.parseColor("#D5AE36"), false));
        mPaintColorBeans.add(new ColorBean2(Color.parseColor("#9B3030"), false));
        mPaintColorBeans.add(new ColorBean2(Color.parseColor("#257B84"), false));
        mPaintColorBeans.add(new ColorBean2(Color.parseColor("#333198"), false));
        mPaintColorBeans.add(new ColorBean2(Color.parseColor("#D1573B"), false));
        mPaintColorBeans.add(new ColorBean2(Color.parseColor("#9E9E9E"), false));
        mPaintColorBeans.add(new ColorBean2(Color.parseColor("#D07E7E"), false));
        mPaintColorBeans.add(new ColorBean2(Color.parseColor("#61802A"), false));
        mPaintColorBeans.add(new ColorBean2(Color.parseColor("#599DCB"), false));
        mPaintColorBeans.add(new ColorBean2(Color.parseColor("#B35DDF"), false));
        mPaintColorBeans.add(new ColorBean2(Color.parseColor("#D83558"), false));
        mPaintColorBeans.add(new ColorBean2(Color.parseColor("#3FB9DA"), false));
        mPenColorAdapter.setList(mPaintColorBeans);
    }

    private void pushPlay(String path) {
        LelinkPlayerInfo info = new LelinkPlayerInfo();
        //类型为图片
        info.setType(103);
        Uri uri = Uri.parse(path);
        if (UriUtil.isContentSchemeUri(uri)) {
            info.setLocalUri(uri);
        } else {
            info.setLocalPath(path);
        }
        // Casting goes through the shared CastScreenManager instance set in initView.
        // onClickCallback only reaches this method when isConnected() is true.
        mCastScreenManager.sourceSdk.startPlayMedia(info);
    }
    
    /**
     * Shows a saving dialog, then captures paintLayout and writes it as PNG through FileP2pUtil
     * inside RxUtil's doBackground. The resulting Uri is delivered to accept.
     */
    private void save() {
        showDialog(getString(R.string.saving));
        RxUtil.create(new RxUtil.Callback<Uri>() {
            @Override
            public void doBackground(ObservableEmitter<Uri> emitter) {
                Bitmap allBitmap = ImageUtils.view2Bitmap(mDataBinding.paintLayout);
                Uri uri = FileP2pUtil.saveBitmap2Png(mContext, allBitmap);
                emitter.onNext(uri);
            }

            @Override
            public void accept(Uri uri) {
                dismissDialog();
                // A null Uri skips the copy and the success toast. Only the dialog is dismissed.
                if (uri != null) {
                    saveImage(uri);
                }
            }
        });
    }

    private void saveImage(Uri uri) {
        // Copies the saved image to a fresh path under /XXDEditRecord. The success toast is shown
        // regardless of what copyToPrivate does.
        FileP2pUtil.copyToPrivate(uri, FileUtil.generateFilePath("/XXDEditRecord", ".png"));
        ToastUtils.showShort(getString(R.string.save_success));
    }

    @Override
    public void initData() {
        // These loaders use the lists and adapters created in initView, so initView must run
        // before this method or they hit null fields.
        getPenColorData();
        getBgColorData();
        getBgPicData();
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.eventContainer);
        // Dims ivWithdraw (undo) and ivWithdrawal (redo) to half opacity whenever the DrawingView
        // reports that the action is unavailable.
        mDataBinding.drawingView.setUndoRedoStateDelegate(new DrawingView.UndoRedoStateDelegate() {
            @Override
            public void onUndoRedoStateChange(DrawingView drawingView, boolean canUndo, boolean canRedo) {
                if (canUndo) {
                    mDataBinding.ivWithdraw.setAlpha(1.0f);
                } else {
                    mDataBinding.ivWithdraw.setAlpha(0.5f);
                }
                if (canRedo) {
                    mDataBinding.ivWithdrawal.setAlpha(1.0f);
                } else {
                    mDataBinding.ivWithdrawal.setAlpha(0.5f);
                }
            }
        });
        mCastScreenManager = CastScreenManager.getInstance();
        // One PenBrush instance is shared by the view, the size slider, the eraser toggle and the
        // colour picks. All of them mutate it in place rather than replacing it.
        mPenBrush = PenBrush.defaultBrush();
        mDataBinding.drawingView.setBrush(mPenBrush);
        mDataBinding.sbPenSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The slider value is used directly as the brush size and shown as a percentage.
                // For example, progress 30 sets size 30 and displays "30%".
                mPenBrush.setSize(progress);
                mDataBinding.tvPenSize.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Only one of the two background buttons is shown, chosen by sIsBackground. The other is
        // hidden for the life of this screen.
        if (sIsBackground) {
            mDataBinding.ivBgColor.setVisibility(View.GONE);
            mDataBinding.ivBgPic.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.ivBgColor.setVisibility(View.VISIBLE);
            mDataBinding.ivBgPic.setVisibility(View.GONE);
        }

        mPaintColorBeans = new ArrayList<>();
        mBgColorBeans = new ArrayList<>();
        mBgPicBeans = new ArrayList<>();
        mBgPicAdapter = new BgPicAdapter();
        mBgColorAdapter = new PenColorAdapter();
        mPenColorAdapter = new PenColorAdapter();
        // Each 14-colour list is laid out as a grid of 7 columns, giving two rows.
        mDataBinding.rvPenColor.setLayoutManager(new GridLayoutManager(this, 7));
        mDataBinding.rvPenColor.setAdapter(mPenColorAdapter);
        mDataBinding.rvBgColor.setLayoutManager(new GridLayoutManager(this, 7));
        mDataBinding.rvBgColor.setAdapter(mBgColorAdapter);
        mDataBinding.rvBgPic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mDataBinding.rvBgPic.setAdapter(mBgPicAdapter);
        mDataBinding.ivSave.setOnClickListener(this);
        mBgColorAdapter.setOnItemClickListener(this);
        mPenColorAdapter.setOnItemClickListener(this);
        mBgPicAdapter.setOnItemClickListener(this);
        mDataBinding.ivCast.setOnClickListener(this);
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mDataBinding.ivPenColor.setOnClickListener(this);
        mDataBinding.ivEraser.setOnClickListener(this);
        mDataBinding.ivBgColor.setOnClickListener(this);
        mDataBinding.ivWithdraw.setOnClickListener(this);
        mDataBinding.ivWithdrawal.setOnClickListener(this);
        mDataBinding.ivSave.setOnClickListener(this);
        mDataBinding.ivCast.setOnClickListener(this);
        mDataBinding.ivBgPic.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        // The pen, eraser and background cases first switch off whichever other tool is active.
        // They then toggle their own flag, selected state and panel visibility.
        switch (view.getId()) {
            case R.id.ivWithdraw:
                /*撤销*/
                mDataBinding.drawingView.undo();
                break;
            case R.id.ivWithdrawal:
                /*重做*/
                mDataBinding.drawingView.redo();
                break;
            case R.id.ivEraser:
                /*橡皮*/
                if (!mClickPen) {
                    mClickPen = true;
                    mDataBinding.llPenColor.setVisibility(View.GONE);
                    mDataBinding.ivPenColor.setSelected(false);
                }
                if (!mClickBgColor) {
                    mClickBgColor = true;
                    if (sIsBackground) {
                        mDataBinding.llBgPic.setVisibility(View.GONE);
                        mDataBinding.ivBgPic.setSelected(false);
                    } else {
                        mDataBinding.llBgColor.setVisibility(View.GONE);
                        mDataBinding.ivBgColor.setSelected(false);
                    }
                }
                // Toggles erasing on the shared brush. mClickEraser false means the eraser is
                // currently on.
                if (mClickEraser) {
                    mPenBrush.setIsEraser(true);
                    mDataBinding.ivEraser.setSelected(true);
                    mClickEraser = false;
                } else {
                    mClickEraser = true;
                    mPenBrush.setIsEraser(false);
                    mDataBinding.ivEraser.setSelected(false);
                }
                break;
            case R.id.ivBgColor:
            // Both background buttons share this branch. sIsBackground decides whether llBgPic or
            // llBgColor opens or closes.
            case R.id.ivBgPic:
                /*背景*/
                if (!mClickEraser) {
                    mClickEraser = true;
                    mPenBrush.setIsEraser(false);
                    mDataBinding.ivEraser.setSelected(false);
                }
                if (!mClickPen) {
                    mClickPen = true;
                    mDataBinding.llPenColor.setVisibility(View.GONE);
                    mDataBinding.ivPenColor.setSelected(false);
                }
                // When the flag is true, the matching background panel opens and the flag becomes
                // false. A second tap closes the panel and restores the flag.
                if (mClickBgColor) {
                    if (sIsBackground) {
                        mDataBinding.ivBgPic.setSelected(true);
                        mDataBinding.llBgPic.setVisibility(View.VISIBLE);
                    } else {
                        mDataBinding.ivBgColor.setSelected(true);
                        mDataBinding.llBgColor.setVisibility(View.VISIBLE);
                    }
                    mClickBgColor = false;
                } else {
                    if (sIsBackground) {
                        mDataBinding.ivBgPic.setSelected(false);
                        mDataBinding.llBgPic.setVisibility(View.GONE);
                    } else {
                        mDataBinding.ivBgColor.setSelected(false);
                        mDataBinding.llBgColor.setVisibility(View.GONE);
                    }
                    mClickBgColor = true;
                }
                break;
            case R.id.ivPenColor:
                /*画笔*/
                if (!mClickEraser) {
                    mClickEraser = true;
                    mPenBrush.setIsEraser(false);
                    mDataBinding.ivEraser.setSelected(false);
                }
                if (!mClickBgColor) {
                    mClickBgColor = true;
                    if (sIsBackground) {
                        mDataBinding.llBgPic.setVisibility(View.GONE);
                        mDataBinding.ivBgPic.setSelected(false);
                    } else {
                        mDataBinding.llBgColor.setVisibility(View.GONE);
                        mDataBinding.ivBgColor.setSelected(false);
                    }
                }
                // Opens the pen-colour panel on the first tap and closes it on the next, in the
                // same pattern as the background toggle.
                if (mClickPen) {
                    mDataBinding.ivPenColor.setSelected(true);
                    mDataBinding.llPenColor.setVisibility(View.VISIBLE);
                    mClickPen = false;
                } else {
                    mClickPen = true;
                    mDataBinding.ivPenColor.setSelected(false);
                    mDataBinding.llPenColor.setVisibility(View.GONE);
                }
                break;
            case R.id.ivSave:
                save();
                break;
            case R.id.ivCast:
                // When a receiver is connected, a dialog shows and the permission flow saves and
                // casts the canvas. Otherwise the device picker fragment opens.
                if (mCastScreenManager.isConnected()) {
                    showDialog(getString(R.string.cast));
                    checkCastPermissions();
                } else {
                    new CastScreenFragment().show(getSupportFragmentManager(), "view");
                }
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Each adapter keeps exactly one selected bean by clearing the bean at its stored index
        // before marking the tapped one. For example, tapping pen colour 4 after the start clears
        // index 1, marks 4, sets the brush to #257B84, and stores 4.
        if (adapter == mBgColorAdapter) {
            mBgColorAdapter.getItem(mBgPos).selected = false;
            mBgColorAdapter.getItem(position).selected = true;
            mBgPos = position;
            // Hides the background picture so the new background colour on paintLayout is visible.
            mDataBinding.ivBgImage.setVisibility(View.GONE);
            mDataBinding.paintLayout.setBackgroundColor(mBgColorAdapter.getItem(position).value);
            // A full refresh redraws both the old and the new selection marks.
            mBgColorAdapter.notifyDataSetChanged();
        } else if (adapter == mPenColorAdapter) {
            mPenColorAdapter.getItem(mPenColorPos).selected = false;
            mPenColorAdapter.getItem(position).selected = true;
            mPenBrush.setColor(mPenColorAdapter.getItem(position).value);
            mPenColorPos = position;
            mPenColorAdapter.notifyDataSetChanged();
        } else if (adapter == mBgPicAdapter) {
            mBgPicAdapter.getItem(mBgPicPos).selected = false;
            mBgPicAdapter.getItem(position).selected = true;
            mBgPicPos = position;
            // Shows ivBgImage over the background colour and loads the tapped bean's bgImage into
            // it.
            mDataBinding.ivBgImage.setVisibility(View.VISIBLE);
            mDataBinding.ivBgImage.setImageResource(mBgPicAdapter.getItem(position).bgImage);
            mBgPicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_paint;
    }
}
