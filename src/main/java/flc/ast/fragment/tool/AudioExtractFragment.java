/*
 * Lists the audio files saved in the app's private AudioFile folder, newest first, and lets the
 * user play, step through, rename, delete or copy each one to public storage. initView builds the
 * adapter and one audio player, and initData fills the list from disk. Taps on a row or its more
 * button both arrive in onItemClickCallback, which records the chosen index and opens a dialog.
 * Every dialog button and player control is routed to the single onClick switch, which acts on
 * that recorded index. The player reports back through onPlayChange and onUpdatePlayTime, which
 * update the views of the most recently opened player dialog.
 */
package flc.ast.fragment.tool;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import empty.linglong.player.R;

import flc.ast.adapter.AudioAdapter;
import flc.ast.bean.FileBean;
import flc.ast.databinding.FragmentAudioExtractBinding;
import flc.ast.util.AudioUtil;

import java.io.File;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.view.StkEditText;

public class AudioExtractFragment extends BaseNoModelFragment<FragmentAudioExtractBinding> implements IAudioPlayer.IListener {

    /**
     * Adapter index of the row last tapped; the player, download, rename and delete actions all
     * read it, so it must be set before any of those dialogs opens.
     */
    private int mAudioPos;
    private IAudioPlayer mAudioPlayer;
    /**
     * True until the first tap on the play button after a player dialog opens, so that tap starts
     * the selected file and later taps only pause or resume.
     */
    private boolean mClickPlay = true;
    /**
     * Whether audio was playing when the fragment paused; onResume reads it to decide whether to
     * resume.
     */
    private boolean mPlayOnResume;
    /**
     * The seek bar, play button and title below belong to the most recent player dialog and stay
     * null until one is shown, which is why the player callbacks check them.
     */
    private AppCompatSeekBar sbProcess;
    private Dialog mDialogDeleteFile;
    private StkEditText mModifyName;
    private Dialog mDialogRenameFile;
    private ImageView ivPlay;
    private TextView tvName;
    private Dialog mDialogEdit;
    private Dialog mDialogAudio;
    private AudioAdapter mAudioAdapter;
    private List<FileBean> mFileBeanList;
    /**
     * First and last valid indexes of the list, used by the previous and next buttons to wrap
     * around; mRearPos is reset by initData to the file count minus one.
     */
    private int mHeadPos = 0, mRearPos = 0, mNowPlayPos;

    /**
     * Sorts in place by each file's last-modified time, turned into a string and parsed back, so
     * seconds are the finest unit: two files changed at 10:00:05.100 and 10:00:05.900 compare
     * equal.
     */
    private void getSortShotBefore(List<FileBean> fileBeans) {
        Collections.sort(fileBeans, new Comparator<FileBean>() {
            @Override
            public int compare(FileBean fileInfo, FileBean fileInfo2) {
                Date date = stringToDate(TimeUtils.millis2String(FileUtils.getFileLastModified(fileInfo.filePath)), "yyyy-MM-dd HH:mm:ss");
                Date date2 = stringToDate(TimeUtils.millis2String(FileUtils.getFileLastModified(fileInfo2.filePath)), "yyyy-MM-dd HH:mm:ss");
                // An earlier date sorts after a later one, so the list runs newest first. For
                // example, files stamped 10:00 and 11:00 on the same day end up as 11:00, then
                // 10:00. Equal dates compare as equal.
                return date2.compareTo(date);
            }
        });
    }

    //播放音频文件
    private void showAudioPlayerFile() {
        // Builds a new bottom-anchored, full-width player dialog each time and keeps its views in
        // fields for the callbacks and onClick; it shows the selected name but does not start
        // playback.
        mDialogAudio = new Dialog(mContext, R.style.DialogStyle);
        View inflateEdit = LayoutInflater.from(mContext).inflate(R.layout.dialog_play_audio_file, null);

        ImageView ivClose = inflateEdit.findViewById(R.id.ivClose);
        tvName = inflateEdit.findViewById(R.id.tvName);
        sbProcess = inflateEdit.findViewById(R.id.sbAudioProcess);
        ImageView ivBefore = inflateEdit.findViewById(R.id.ivBefore);
        ivPlay = inflateEdit.findViewById(R.id.ivPlay);
        ImageView ivAfter = inflateEdit.findViewById(R.id.ivAfter);

        tvName.setText(mAudioAdapter.getItem(mAudioPos).fileName);
        sbProcess.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean isFromUser) {
                // Only drags by the user seek, so progress set by onUpdatePlayTime does not loop
                // back into seekTo.
                if (!isFromUser) return;
                if (mAudioPlayer != null) {
                    // Progress uses the same units as the time values passed to onUpdatePlayTime,
                    // since that callback sets both the max and the progress.
                    mAudioPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        ivClose.setOnClickListener(this);//关闭播放
        ivBefore.setOnClickListener(this);//上一个
        ivPlay.setOnClickListener(this);//暂停/播放
        ivAfter.setOnClickListener(this);//下一个

        mDialogAudio.setContentView(inflateEdit);
        // Not cancelable, so the dialog closes only through the close button, which also stops the
        // player.
        mDialogAudio.setCancelable(false);
        Window dialogWindow = mDialogAudio.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = d.widthPixels; // 宽度
        dialogWindow.setAttributes(lp);
        mDialogAudio.show();
    }

    //删除文件弹窗
    private void showDeleteDialog() {
        // Centered confirm dialog at 80% of screen width; on a 1080 px wide screen the width is
        // 864 px.
        mDialogDeleteFile = new Dialog(mContext, R.style.DialogStyle);
        View inflateEdit = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete_file, null);
        TextView tvDeleteCancel = inflateEdit.findViewById(R.id.tvDeleteCancel);
        TextView tvDeleteConfirm = inflateEdit.findViewById(R.id.tvDeleteConfirm);
        tvDeleteCancel.setOnClickListener(this);//取消
        tvDeleteConfirm.setOnClickListener(this);//删除
        mDialogDeleteFile.setContentView(inflateEdit);
        Window dialogWindow = mDialogDeleteFile.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (d.widthPixels * 0.8); // 宽度
        dialogWindow.setAttributes(lp);
        mDialogDeleteFile.show();
    }

    //编辑音频弹窗
    private void showEditFile() {
        // Bottom sheet of actions for the selected file at 90% of screen width, 972 px on a 1080
        // px screen.
        mDialogEdit = new Dialog(mContext, R.style.DialogStyle);
        View inflateEdit = LayoutInflater.from(mContext).inflate(R.layout.dialog_home_edit_file, null);
        TextView tvDownload = inflateEdit.findViewById(R.id.tvDownload);
        TextView tvEditRename = inflateEdit.findViewById(R.id.tvEditRename);
        TextView tvEditDelete = inflateEdit.findViewById(R.id.tvEditDelete);
        TextView tvEditCancel = inflateEdit.findViewById(R.id.tvEditCancel);
        tvDownload.setOnClickListener(this);//下载
        tvEditRename.setOnClickListener(this);//重命名
        tvEditDelete.setOnClickListener(this);//删除
        tvEditCancel.setOnClickListener(this);//取消
        mDialogEdit.setContentView(inflateEdit);
        Window dialogWindow = mDialogEdit.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (d.widthPixels * 0.9); // 宽度
        dialogWindow.setAttributes(lp);
        mDialogEdit.show();
    }

    //重命名音频弹窗
    private void showRenameFile() {
        // Centered rename dialog whose text field is kept in mModifyName for the confirm handler
        // to read.
        mDialogRenameFile = new Dialog(mContext, R.style.DialogStyle);
        View inflateEdit = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename_file, null);
        mModifyName = inflateEdit.findViewById(R.id.etModifyName);
        TextView tvModifyConfirm = inflateEdit.findViewById(R.id.tvModifyConfirm);
        TextView tvModifyCancel = inflateEdit.findViewById(R.id.tvModifyCancel);
        tvModifyConfirm.setOnClickListener(this);//确定
        tvModifyCancel.setOnClickListener(this);//取消
        mDialogRenameFile.setContentView(inflateEdit);
        Window dialogWindow = mDialogRenameFile.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (d.widthPixels * 0.8); // 宽度
        dialogWindow.setAttributes(lp);
        mDialogRenameFile.show();
    }

    /**
     * Parses from the start of the string; SimpleDateFormat.parse with a ParsePosition returns
     * null on text that does not match the pattern instead of throwing.
     */
    public static Date stringToDate(String dateStr, String formatStr) {
        DateFormat sdf = new SimpleDateFormat(formatStr);
        ParsePosition position = new ParsePosition(0);
        Date date = sdf.parse(dateStr, position);
        return date;
    }

    /**
     * Toggles based on the player's current state; does nothing before a player exists.
     */
    public void clickPlayPause() {
        if (mAudioPlayer == null) return;
        if (mAudioPlayer.isPlaying()) {
            mAudioPlayer.pause();
        } else {
            mAudioPlayer.resume();
        }
    }

    @NonNull
    public IAudioPlayer createAudioPlayer() {
        return new AudioPlayerImpl();
    }

    @Override
    public void initData() {
        mFileBeanList.clear();
        if (FileUtils.isFileExists(PathUtils.getInternalAppFilesPath() + "/AudioFile")) {
            List<File> files = FileUtils.listFilesInDir(PathUtils.getInternalAppFilesPath() + "/AudioFile");
            //没有音频文件
            if (files.size() == 0) {
                mDataBinding.noDataView.setVisibility(View.VISIBLE);
                mDataBinding.rvAudioList.setVisibility(View.GONE);
            } else {
                // Every file is added below, so this last index matches the list size minus one.
                mRearPos = files.size() - 1; //记录最后一个音频的位置
                mDataBinding.noDataView.setVisibility(View.GONE);
                mDataBinding.rvAudioList.setVisibility(View.VISIBLE);
                for (File file : files) {
                    // The duration is formatted as mm:ss, e.g. 125000 ms shows as 02:05; the
                    // minute field holds only minutes within the hour, so an hour-long file wraps.
                    mFileBeanList.add(new FileBean(file.getPath(), file.getName(), TimeUtils.millis2String(AudioUtil.getDuration(file.getPath()), "mm:ss"), false));
                }
            }
            // Runs after the list is filled; for an empty folder it sorts an empty list and the
            // adapter is cleared.
            getSortShotBefore(mFileBeanList);
            mAudioAdapter.setNewInstance(mFileBeanList);
            mAudioAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {
        // initData depends on the list and adapter created here.
        mFileBeanList = new ArrayList<>();
        mAudioAdapter = new AudioAdapter();
        mDataBinding.rvAudioList.setLayoutManager(new LinearLayoutManager(mContext));
        mDataBinding.rvAudioList.setAdapter(mAudioAdapter);

        mAudioPlayer = createAudioPlayer();
        mAudioPlayer.setListener(this);
        mAudioAdapter.setOnItemClickListener(this);//条目
        mAudioAdapter.addChildClickViewIds(R.id.ivMore);//弹窗
        // Row taps and more-button taps both go to onItemClickCallback, which tells them apart by
        // view id.
        mAudioAdapter.setOnItemChildClickListener(this);//弹窗对应适配器
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose: //关闭播放
                mDialogAudio.dismiss();
                // The player is stopped, playing or paused, with the dialog.
                mAudioPlayer.stop();
                break;
            case R.id.ivBefore: //上一首
                // With one file there is nothing to step to, so a toast is shown instead.
                if (mAudioAdapter.getData().size() == 1) {
                    ToastUtils.showShort(R.string.not_audio);
                } else {
                    // At the head the index wraps to the last entry; with three files, index 0
                    // moves to 2.
                    if (mAudioPos != mHeadPos) {
                        mAudioPos = mNowPlayPos = mAudioPos - 1;
                    } else {
                        mAudioPos = mRearPos;
                    }
                    // Playing a new path replaces the current track.
                    mAudioPlayer.play(mAudioAdapter.getItem(mAudioPos).filePath);
                    tvName.setText(FileUtils.getFileName(mAudioAdapter.getItem(mAudioPos).fileName));
                }
                break;
            case R.id.ivPlay: //暂停播放
                if (mClickPlay) { //初始播放
                    mClickPlay = false;
                    mAudioPlayer.play(mAudioAdapter.getItem(mAudioPos).filePath);
                } else {
                    clickPlayPause();
                }
                break;
            case R.id.ivAfter: //下一首
                if (mAudioAdapter.getData().size() == 1) {
                    ToastUtils.showShort(R.string.not_audio);
                } else {
                    // Past the last entry the index wraps to the head; with three files, index 2
                    // moves to 0.
                    if (mAudioPos < mRearPos) {
                        mAudioPos = mNowPlayPos = mAudioPos + 1;
                    } else {
                        mAudioPos = mHeadPos;
                    }
                    mAudioPlayer.play(mAudioAdapter.getItem(mAudioPos).filePath);
                    tvName.setText(FileUtils.getFileName(mAudioAdapter.getItem(mAudioPos).fileName));
                }
                break;
            case R.id.tvDownload: //下载音频
                mDialogEdit.dismiss();
                // Copies the selected file from app storage to public storage and then reports
                // success.
                FileP2pUtil.copyPrivateAudioToPublic(mContext, mAudioAdapter.getItem(mAudioPos).filePath);
                ToastUtils.showShort(R.string.download_success);
                break;
            case R.id.tvEditRename: //重命名音频
                mDialogEdit.dismiss();
                showRenameFile();
                break;
            case R.id.tvEditCancel: //取消编辑
                mDialogEdit.dismiss();
                break;
            case R.id.tvEditDelete: //删除音频
                mDialogEdit.dismiss();
                showDeleteDialog();
                break;
            case R.id.tvDeleteCancel: //删除取消
                mDialogDeleteFile.dismiss();
                break;
            case R.id.tvDeleteConfirm: //删除确定
                // Deletes the selected file, then initData reloads the list and resets the wrap
                // bounds.
                FileUtils.delete(mAudioAdapter.getItem(mAudioPos).filePath);
                mDialogDeleteFile.dismiss();
                initData();
                break;
            case R.id.tvModifyCancel: //重命名取消
                mDialogRenameFile.dismiss();
                break;
            case R.id.tvModifyConfirm: //重命名确定
                mDialogEdit.dismiss();
                // A blank or whitespace-only name is refused before any file is touched.
                if (TextUtils.isEmpty(mModifyName.getText().toString().trim())) {
                    ToastUtils toastUtils = new ToastUtils();
                    toastUtils.setGravity(Gravity.CENTER, 0, 0);
                    toastUtils.show("请先输入文件夹名字");
                    return;
                } else if (mModifyName.getText().toString().contains(".")) {
                    ToastUtils.showShort(R.string.not_legal);
                    return;
                } else {
                    boolean isAlreadyFile = false;
                    // Scans the current rows for an exact match; typing song checks for an
                    // existing song.mp3.
                    for (int i = 0; i < mAudioAdapter.getData().size(); i++) {
                        if (mAudioAdapter.getData().get(i).fileName.equals(mModifyName.getText().toString() + ".mp3")) {
                            isAlreadyFile = true;
                            break;
                        }
                    }
                    if (isAlreadyFile) {
                        ToastUtils toastUtils = new ToastUtils();
                        toastUtils.setGravity(Gravity.CENTER, 0, 0);
                        toastUtils.show(R.string.alread_exist);
                        return;
                    }
                }
                // Renames the file in place to the typed name plus .mp3, then reloads the list
                // from disk.
                FileUtils.rename(mAudioAdapter.getItem(mAudioPos).filePath, mModifyName.getText().toString() + ".mp3");
                initData();
                ToastUtils.showShort(R.string.rename_success);
                mDialogRenameFile.dismiss();
                break;
            default:
                // Any other id is left to the base fragment's handler.
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Records the row first so the edit or player dialog and its buttons act on this file.
        mAudioPos = position;
        if (view.getId() == R.id.ivMore) {//编辑
            showEditFile();
        } else {
            // Reset so the first play tap in the new dialog starts this file rather than toggling
            // the old one.
            mClickPlay = true;
            showAudioPlayerFile();//播放
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This is paired with onResume, so playback halts while the fragment is not in the
        // foreground, and goes on after it only if it was playing.
        if (mAudioPlayer != null) {
            mPlayOnResume = mAudioPlayer.isPlaying();
            mAudioPlayer.pause();
        }
    }

    @Override
    public void onPlayChange(boolean isPlay) {
        if (ivPlay != null) {
            if (isPlay) {
                ivPlay.setImageResource(R.drawable.aaztds);
            } else {
                ivPlay.setImageResource(R.drawable.aaxjds);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when onPause found the player playing, so a paused track stays paused.
        if (mAudioPlayer != null && mPlayOnResume) {
            mAudioPlayer.resume();
        }
    }

    @Override
    public void onUpdatePlayTime(int curTime, int totalTime) {
        if (sbProcess != null) {
            if (sbProcess.getMax() != totalTime) {
                sbProcess.setMax(totalTime);
            }
        }
        if (sbProcess != null) {
            sbProcess.setProgress(curTime);
        }
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_audio_extract;
    }
}
