/*
 * Lets the user pick pictures or videos from the device and hands them to the editing step chosen
 * by the static enterType. initData loads the media list in the background into phoneAlbumAdapter.
 * Taps on that grid build selectVideoBeans, which the horizontal strip below shows, either as a
 * multi-pick of up to nine entries in modes 1 and 11 or as a single pick tracked by
 * mVideoTmpPosition. The confirm button then copies, returns or forwards the selection, mostly by
 * writing a path into a static field of the next activity before starting it; mode 4 first
 * extracts the audio track through VeUtil.editor.
 */
package flc.ast.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.picselect.entity.SelectMediaEntity;
import com.stark.picselect.utils.MediaLoader;
import com.stark.ve.VeUtil;
import com.stark.ve.base.BaseVideoEditActivity;
import com.stark.ve.core.ExtractAudioCallback;

import empty.linglong.player.R;

import flc.ast.BaseAc;
import flc.ast.adapter.AlbumChildAdapter;
import flc.ast.adapter.PhoneAlbumAdapter;
import flc.ast.bean.SelectVideoBean;
import flc.ast.databinding.ActivityAlbumBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import stark.common.basic.media.audio.AudioFormat;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

public class AlbumActivity extends BaseAc<ActivityAlbumBinding> {

    /**
     * Adapter index of the one picked item in single-pick modes; reset to 0 in initView and read
     * by modes 2 and 3 on confirm, which take path and duration from the album adapter rather than
     * from selectVideoBeans.
     */
    private int mVideoTmpPosition;

    /**
     * Static, so it keeps whatever value was last assigned to it across instances; it decides both
     * which media type initData loads and what confirm does.
     */
    public static int enterType;//1添加视频 2视频变速 3视频压缩 4视频提取声音 5照片抠人 6换背景 7贴纸 8滤镜 9裁剪 10调节 11返回所选素材

    private AudioFormat mSelAudioFormat;

    /**
     * Current selection in pick order; it is handed to the strip adapter in initView, so each
     * change to it is followed by notifyDataSetChanged on that adapter.
     */
    private final List<SelectVideoBean> selectVideoBeans = new ArrayList<>();
    /**
     * Backing list of the album grid; initData appends to it, and deleting from the strip clears
     * the checked flag of matching entries here.
     */
    private List<SelectMediaEntity> selectMediaEntityList = new ArrayList<>();

    /**
     * Request code for the compress screen, checked in onActivityResult.
     */
    private static final int REQ_ENTER_VIDEO_COMPRESS = 1;

    /**
     * Static and read only in initView, where it chooses between the empty view and the two lists.
     */
    public static boolean hasPermission = false;

    private PhoneAlbumAdapter phoneAlbumAdapter;
    private AlbumChildAdapter albumChildAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_album;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.eventContainer);
        // Without the flag only the empty view is shown; initData can still reveal the album grid
        // if loading returns items.
        if (hasPermission) {
            mDataBinding.emptyView.setVisibility(View.GONE);
            mDataBinding.rvPhoneAlbum.setVisibility(View.VISIBLE);
            mDataBinding.rvSelected.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.emptyView.setVisibility(View.VISIBLE);
        }
        mVideoTmpPosition = 0;

        // Fails at once if the editor is not set up, rather than later in videoExtract.
        Objects.requireNonNull(VeUtil.editor);
        // 支持的音频格式只有 MP3
        mSelAudioFormat = AudioFormat.MP3;

        // Three-column grid; taps on it reach onItemClickCallback through this activity.
        mDataBinding.rvPhoneAlbum.setLayoutManager(new GridLayoutManager(mContext, 3));
        phoneAlbumAdapter = new PhoneAlbumAdapter();
        mDataBinding.rvPhoneAlbum.setAdapter(phoneAlbumAdapter);
        phoneAlbumAdapter.setOnItemClickListener(this);

        mDataBinding.rvSelected.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        albumChildAdapter = new AlbumChildAdapter();
        mDataBinding.rvSelected.setAdapter(albumChildAdapter);
        // Only the delete icon in each strip item reports child clicks, which onItemClickCallback
        // treats as a removal.
        albumChildAdapter.addChildClickViewIds(R.id.iv_deletePic);
        albumChildAdapter.setOnItemChildClickListener(this);


        mDataBinding.ivPhoneConfirm.setOnClickListener(this);
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The selection list is bound last, once both adapters and their listeners exist.
        albumChildAdapter.setNewInstance(selectVideoBeans);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the compress screen started by mode 3 is passed up: this
        // screen reports RESULT_OK to its own caller and closes, while a cancel leaves the user
        // here.
        if (requestCode == REQ_ENTER_VIDEO_COMPRESS && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            onBackPressed();
        }
    }

    @Override
    public void initData() {
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                List<SelectMediaEntity> selectMediaEntitie;
                // Modes 5 to 10 are picture edits and load with type 1 under the picture title.
                // All other modes load type 2 under the video title. The title is set on the main
                // thread.
                if (enterType == 5 || enterType == 6 || enterType == 7 || enterType == 8 || enterType == 9 || enterType == 10) {
                    runOnUiThread(() -> mDataBinding.tvTitle.setText(R.string.pic_text));
                    selectMediaEntitie = MediaLoader.loadMedia(mContext, 1);
                } else {
                    runOnUiThread(() -> mDataBinding.tvTitle.setText(R.string.video_text));
                    selectMediaEntitie = MediaLoader.loadMedia(mContext, 2);
                }
                // Emits the whole loaded list once, for accept to display.
                emitter.onNext(selectMediaEntitie);
            }

            @Override
            public void accept(List<SelectMediaEntity> selectMediaEntitis) {
                // A non-empty result is appended to the grid list and shown; an empty one hides
                // the grid and shows the empty view, whatever hasPermission chose earlier.
                if (selectMediaEntitis.size() != 0) {
                    mDataBinding.rvPhoneAlbum.setVisibility(View.VISIBLE);
                    selectMediaEntityList.addAll(selectMediaEntitis);
                    phoneAlbumAdapter.setNewInstance(selectMediaEntityList);
                } else {
                    mDataBinding.rvPhoneAlbum.setVisibility(View.GONE);
                    mDataBinding.emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivPhoneConfirm) {
            // Confirm does nothing beyond a toast while the selection is empty, so every case
            // below can read entry 0.
            if (selectVideoBeans.size() == 0) {
                Toast.makeText(mContext, R.string.chose_video, Toast.LENGTH_SHORT).show();
            } else {
                switch (enterType) {
                    case 1:
                        showDialog(getString(R.string.saving));
                        RxUtil.create(new RxUtil.Callback<Boolean>() {
                            @Override
                            public void doBackground(ObservableEmitter<Boolean> emitter) {
                                // Copies each checked entry to a new .mp4 path under /addVideo;
                                // mode 1 adds entries with checked set to true, so all picked
                                // videos are copied. The emitted value is not read, and accept
                                // only closes the dialog and returns RESULT_OK.
                                for (SelectVideoBean bean : albumChildAdapter.getData()) {
                                    if (bean.checked) {
                                        String videoPath = FileUtil.generateFilePath("/addVideo", ".mp4");
                                        FileP2pUtil.copyToPrivate(UriUtils.file2Uri(FileUtils.getFileByPath(bean.path)), videoPath);
                                    }
                                }
                                emitter.onNext(true);
                            }

                            @Override
                            public void accept(Boolean copied) {
                                dismissDialog();
                                setResult(RESULT_OK);
                                onBackPressed();
                            }
                        });
                        break;
                    case 2:
                        // Duration and path of the single picked video go to VideoSpeedActivity
                        // through its static fields, which must be set before it starts.
                        VideoSpeedActivity.videoSpeedTotalDuration = phoneAlbumAdapter.getItem(mVideoTmpPosition).getDuration();
                        VideoSpeedActivity.videoSpeedUrl = phoneAlbumAdapter.getItem(mVideoTmpPosition).getPath();
                        startActivity(new Intent(mContext, VideoSpeedActivity.class));
                        break;
                    case 3:
                        // Starts the compress screen for a result, which onActivityResult turns
                        // into this screen's own RESULT_OK.
                        BaseVideoEditActivity.startForRet(this, VideoCompressActivity.class, phoneAlbumAdapter.getItem(mVideoTmpPosition).getPath(), REQ_ENTER_VIDEO_COMPRESS);
                        break;
                    case 4:
                        // Uses only the first entry, with the format chosen in initView.
                        videoExtract(selectVideoBeans.get(0).path, mSelAudioFormat);
                        break;
                    case 5:
                        // Modes 5 to 10 each hand the first selected path to the target activity
                        // through its static field, set before startActivity so the new screen can
                        // read it.
                        PictureCharacterActivity.sPicPath = selectVideoBeans.get(0).path;
                        startActivity(PictureCharacterActivity.class);
                        break;
                    case 6:
                        PictureBackgroundActivity.sPicPath = selectVideoBeans.get(0).path;
                        startActivity(PictureBackgroundActivity.class);
                        break;
                    case 7:
                        PictureStickerActivity.sPicPath = selectVideoBeans.get(0).path;
                        startActivity(PictureStickerActivity.class);
                        break;
                    case 8:
                        PictureFilterActivity.sEnhancePath = selectVideoBeans.get(0).path;
                        startActivity(PictureFilterActivity.class);
                        break;
                    case 9:
                        PictureTailorActivity.sTailorPath = selectVideoBeans.get(0).path;
                        startActivity(PictureTailorActivity.class);
                        break;
                    case 10:
                        PictureAdjustActivity.sEnhancePath = selectVideoBeans.get(0).path;
                        startActivity(PictureAdjustActivity.class);
                        break;
                    case 11:
                        showDialog(getString(R.string.saving));
                        // Returns the strip's whole list as a Serializable extra named resultUrl;
                        // the saving dialog stays up until onDestroy dismisses it.
                        Intent intent = new Intent();
                        intent.putExtra("resultUrl", (Serializable) albumChildAdapter.getData());
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                }
            }
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Removing from the strip unchecks every album entry with the same path so the grid stops
        // marking it. The strip entry is read before remove because removal shifts later
        // positions.
        if (adapter instanceof AlbumChildAdapter && view.getId() == R.id.iv_deletePic) {
            for (int i = 0; i < selectMediaEntityList.size(); i++) {
                if (albumChildAdapter.getItem(position).path.equals(selectMediaEntityList.get(i).getPath())) {
                    selectMediaEntityList.get(i).setChecked(false);
                }
            }
            phoneAlbumAdapter.notifyDataSetChanged();
            selectVideoBeans.remove(position);
            albumChildAdapter.notifyDataSetChanged();
        }

        if (adapter instanceof PhoneAlbumAdapter) {
            // Modes 1 and 11 allow a multi-pick: tapping a checked item unchecks it and drops
            // every selection entry with its path, and tapping an unchecked one adds it.
            if (enterType == 1 || enterType == 11) {
                if (phoneAlbumAdapter.getItem(position).isChecked()) {
                    phoneAlbumAdapter.getItem(position).setChecked(false);
                    for (int i = 0; i < selectVideoBeans.size(); i++) {
                        if (phoneAlbumAdapter.getItem(position).getPath().equals(selectVideoBeans.get(i).path)) {
                            selectVideoBeans.remove(i);
                        }
                    }
                    // The count line falls back to the not-chosen text when the last entry is
                    // dropped.
                    if (selectVideoBeans.size() == 0) {
                        mDataBinding.tvSelectedCount.setText(R.string.not_choose);
                    } else {
                        mDataBinding.tvSelectedCount.setText("\u60a8\u5df2\u9009\u62e9\u4e86" + selectVideoBeans.size() + "\u6bb5\u7d20\u6750");
                    }
                    phoneAlbumAdapter.notifyDataSetChanged();
                    albumChildAdapter.notifyDataSetChanged();
                } else {
                    // Adding is refused once the list holds more than eight entries, so a list of
                    // eight still takes a ninth and nine is the most that can be picked.
                    if (selectVideoBeans.size() > 8) {
                        Toast.makeText(mContext, R.string.nine_video, Toast.LENGTH_SHORT).show();
                    } else {
                        phoneAlbumAdapter.getItem(position).setChecked(true);
                        // New entries start checked, which the mode 1 copy step relies on, and
                        // record the current time formatted as yyyy-MM-dd HH:mm:ss.
                        selectVideoBeans.add(new SelectVideoBean(phoneAlbumAdapter.getItem(position).getMediaName(), phoneAlbumAdapter.getItem(position).getPath(), true, TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"), phoneAlbumAdapter.getItem(position).getDuration()));
                        mDataBinding.tvSelectedCount.setText(getString(R.string.chose) + selectVideoBeans.size() + getString(R.string.pic));
                        phoneAlbumAdapter.notifyDataSetChanged();
                        albumChildAdapter.notifyDataSetChanged();
                    }

                }
            } else {
                // Other modes keep one pick: the previous item is unchecked, the tapped one is
                // checked and slot 0 of the selection is replaced. Example: tapping item 4 and
                // then item 7 leaves only item 7 checked, mVideoTmpPosition at 7 and one entry for
                // item 7.
                phoneAlbumAdapter.getItem(mVideoTmpPosition).setChecked(false);
                phoneAlbumAdapter.getItem(position).setChecked(true);
                mVideoTmpPosition = position;
                phoneAlbumAdapter.notifyDataSetChanged();
                // The first pick adds entry 0 and later picks overwrite it, so the list never
                // grows past one here.
                if (selectVideoBeans.size() == 0) {
                    selectVideoBeans.add(new SelectVideoBean(phoneAlbumAdapter.getItem(position).getMediaName(), phoneAlbumAdapter.getItem(position).getPath(), false, TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"), phoneAlbumAdapter.getItem(position).getDuration()));
                } else {
                    selectVideoBeans.set(0, new SelectVideoBean(phoneAlbumAdapter.getItem(position).getMediaName(), phoneAlbumAdapter.getItem(position).getPath(), false, TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"), phoneAlbumAdapter.getItem(position).getDuration()));
                }
            }
        }

        // Runs after every tap, including taps on the strip, so the strip always redraws.
        albumChildAdapter.notifyDataSetChanged();
    }

    private void videoExtract(String srcPath, AudioFormat targetAudioFormat) {
        // The progress dialog opens at 0% before the extraction call so it is already showing when
        // the first callback arrives.
        showDialog(getString(R.string.ve_handle_percent_format, "0%"));
        ExtractAudioCallback callback = new ExtractAudioCallback() {
            @Override
            public void onSuccess(String sAudioPath) {
                dismissDialog();
                // The output path reaches AudioExtractActivity through its static field, set
                // before the activity is started.
                AudioExtractActivity.sAudioPath = sAudioPath;
                startActivity(AudioExtractActivity.class);
            }

            @Override
            public void onFail(String msg) {
                dismissDialog();
                // An empty or null failure message is replaced by the fixed extract-failed text.
                ToastUtils.showShort(TextUtils.isEmpty(msg) ? getString(R.string.ve_extract_audio_fail_tip) : msg);
            }

            @Override
            public void onProgress(int percent) {
                // Each progress report shows the dialog again with the new percent.
                showDialog(getString(R.string.ve_handle_percent_format, percent + "%"));
            }
        };
        VeUtil.editor.videoExtractAudio(srcPath, targetAudioFormat, callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still showing, such as the saving dialog that mode 11 leaves open
        // when it calls finish.
        dismissDialog();
    }
}
