/*
 * Lists the videos in the app's private VideoCompressFile directory, newest first, and lets the
 * user play, export, rename or delete each one. initView creates the list and adapter, and
 * initData reads them, so initView has to run first. initData rebuilds the rows from disk and runs
 * again after each delete or rename. Tapping a row's more icon stores its position in mVideoPos
 * and opens an action sheet. The sheet, delete and rename dialogs all send their buttons to the
 * one onClick, which uses mVideoPos to find the target file.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import empty.linglong.player.R;

import flc.ast.activity.VideoDetailActivity;
import flc.ast.adapter.VideoAdapter;
import flc.ast.bean.FileBean;
import flc.ast.databinding.FragmentVideoCompressBinding;
import flc.ast.util.AudioUtil;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.view.StkEditText;

public class VideoCompressFragment extends BaseNoModelFragment<FragmentVideoCompressBinding> {

    /**
     * Bottom action sheet for the chosen row; showEditFile replaces it with a new dialog each
     * time.
     */
    private Dialog mDialogEdit;

    private Dialog mDialogRenameFile;

    private Dialog mDialogDeleteFile;

    /**
     * Name field of the latest rename dialog; null until showRenameFile has run once.
     */
    private StkEditText mModifyName;

    private VideoAdapter mVideoAdapter;
    private List<FileBean> mFileBeanList;
    /**
     * Adapter position of the row whose more icon was tapped last; export, delete and rename all
     * act on getItem(mVideoPos).
     */
    private int mVideoPos;

    /**
     * Parses from index 0 with a new SimpleDateFormat in the default locale; text that does not
     * match gives null instead of an exception.
     */
    public static Date stringToDate(String dateString, String pattern) {
        ParsePosition position = new ParsePosition(0);
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        Date dateValue = dateFormat.parse(dateString, position);
        return dateValue;
    }

    // Sorts by last-modified time, newest first.
    private void getSortShotBefore(List<FileBean> fileBeanList) {
        // Each comparison reads both files' modification times and turns them into text, then back
        // into a Date, with a whole-second pattern, so milliseconds are lost: 10:00:00.300 and
        // 10:00:00.900 compare equal, and the stable sort keeps such files in listing order.
        Collections.sort(fileBeanList, new Comparator<FileBean>() {
            public int compare(FileBean o1, FileBean o2) {
                Date date1 = stringToDate(TimeUtils.millis2String(FileUtils.getFileLastModified(o1.filePath)), "yyyy-MM-dd HH:mm:ss");
                Date date2 = stringToDate(TimeUtils.millis2String(FileUtils.getFileLastModified(o2.filePath)), "yyyy-MM-dd HH:mm:ss");
                // A strictly earlier o1 yields 1, and equal times 0.
                return date2.compareTo(date1);
            }
        });
    }

    /**
     * Builds a new centred confirm dialog on each call, 80% of screen width (1080 px gives 864
     * px); both buttons go to onClick.
     */
    private void showDeleteDialog() {
        mDialogDeleteFile = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete_file, null);
        TextView tvDeleteCancel = inflate.findViewById(R.id.tvDeleteCancel);
        TextView tvDeleteConfirm = inflate.findViewById(R.id.tvDeleteConfirm);
        tvDeleteCancel.setOnClickListener(this);
        tvDeleteConfirm.setOnClickListener(this);
        mDialogDeleteFile.setContentView(inflate);
        Window dialogWindow = mDialogDeleteFile.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setAttributes(p);
        mDialogDeleteFile.show();
    }

    /**
     * Bottom-anchored sheet at 90% of screen width (1080 px gives 972 px); its four buttons are
     * handled in onClick.
     */
    private void showEditFile() {
        mDialogEdit = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_home_edit_file, null);
        TextView tvDownload = inflate.findViewById(R.id.tvDownload);
        TextView tvEditRename = inflate.findViewById(R.id.tvEditRename);
        TextView tvEditDelete = inflate.findViewById(R.id.tvEditDelete);
        TextView tvEditCancel = inflate.findViewById(R.id.tvEditCancel);
        tvDownload.setOnClickListener(this);
        tvEditRename.setOnClickListener(this);
        tvEditDelete.setOnClickListener(this);
        tvEditCancel.setOnClickListener(this);
        mDialogEdit.setContentView(inflate);
        Window dialogWindow = mDialogEdit.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.widthPixels * 0.9);
        dialogWindow.setAttributes(p);
        mDialogEdit.show();
    }

    /**
     * Keeps the input field in mModifyName so the confirm branch of onClick can read the typed
     * name.
     */
    private void showRenameFile() {
        mDialogRenameFile = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename_file, null);
        mModifyName = inflate.findViewById(R.id.etModifyName);
        TextView tvModifyConfirm = inflate.findViewById(R.id.tvModifyConfirm);
        TextView tvModifyCancel = inflate.findViewById(R.id.tvModifyCancel);
        tvModifyConfirm.setOnClickListener(this);
        tvModifyCancel.setOnClickListener(this);
        mDialogRenameFile.setContentView(inflate);
        Window dialogWindow = mDialogRenameFile.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setAttributes(p);
        mDialogRenameFile.show();
    }

    @Override
    public void initData() {
        // Clearing first stops rows from an earlier load from appearing twice. When the isFileExists check
        // fails, nothing below runs and the views keep their previous state.
        mFileBeanList.clear();
        if (FileUtils.isFileExists(PathUtils.getInternalAppFilesPath() + "/VideoCompressFile")) {
            List<File> files = FileUtils.listFilesInDir(PathUtils.getInternalAppFilesPath() + "/VideoCompressFile");
            // An empty directory shows the placeholder, and the still-empty list is given to the
            // adapter below, so deleting the last file clears the old row.
            if (files.size() == 0) {
                mDataBinding.noDataView.setVisibility(View.VISIBLE);
                mDataBinding.rvVideoList.setVisibility(View.GONE);
            } else {
                mDataBinding.noDataView.setVisibility(View.GONE);
                mDataBinding.rvVideoList.setVisibility(View.VISIBLE);
                for (File file : files) {
                    // The mm:ss pattern shows minutes and seconds only, so hours do not appear.
                    String duration = TimeUtils.millis2String(AudioUtil.getDuration(file.getPath()), "mm:ss");
                    mFileBeanList.add(new FileBean(file.getPath(), file.getName(), duration, false));
                }
            }
            // Sorting before the list reaches the adapter makes adapter positions, and so
            // mVideoPos, match the displayed order.
            getSortShotBefore(mFileBeanList);
            mVideoAdapter.setNewInstance(mFileBeanList);
            mVideoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {
        mFileBeanList = new ArrayList<>();
        mVideoAdapter = new VideoAdapter();
        mDataBinding.rvVideoList.setLayoutManager(new LinearLayoutManager(mContext));
        mDataBinding.rvVideoList.setAdapter(mVideoAdapter);
        mVideoAdapter.setOnItemClickListener(this);
        // Registers the more icon for child clicks; onItemClickCallback tells those taps from
        // plain row taps by view id.
        mVideoAdapter.addChildClickViewIds(R.id.ivHomeMore);
        mVideoAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvDeleteCancel:
                mDialogDeleteFile.dismiss();
                break;
            case R.id.tvDeleteConfirm:
                // Deletes the file at mVideoPos and then reloads, so the adapter no longer holds
                // the removed row.
                FileUtils.delete(mVideoAdapter.getItem(mVideoPos).filePath);
                mDialogDeleteFile.dismiss();
                initData();
                break;
            case R.id.tvDownload:
                mDialogEdit.dismiss();
                // Copies the private file out to public storage, then shows the success toast.
                FileP2pUtil.copyPrivateVideoToPublic(mContext, mVideoAdapter.getItem(mVideoPos).filePath);
                ToastUtils.showShort(R.string.download_success);
                break;
            case R.id.tvEditCancel:
                mDialogEdit.dismiss();
                break;
            case R.id.tvEditDelete:
                mDialogEdit.dismiss();
                showDeleteDialog();
                break;
            case R.id.tvEditRename:
                mDialogEdit.dismiss();
                showRenameFile();
                break;
            case R.id.tvModifyCancel:
                mDialogRenameFile.dismiss();
                break;
            case R.id.tvModifyConfirm:
                mDialogEdit.dismiss();
                // The text is trimmed before the emptiness check, so a name of only spaces counts
                // as empty and leaves the rename dialog open.
                if (TextUtils.isEmpty(mModifyName.getText().toString().trim())) {
                    ToastUtils toastUtils = new ToastUtils();
                    toastUtils.setGravity(Gravity.CENTER, 0, 0);
                    toastUtils.show("请先输入文件夹名字");
                    return;
                }
                // Any dot is rejected, so the saved name has no dot except the one in the appended
                // .mp4 suffix.
                if (mModifyName.getText().toString().contains(".")) {
                    ToastUtils.showShort(R.string.not_legal);
                    return;
                }
                boolean isRepetition = false;
                // Exact, case-sensitive match of the trimmed name against the names currently in
                // the adapter.
                for (int i = 0; i < mVideoAdapter.getData().size(); i++) {
                    // Example: typing " clip " is checked as "clip.mp4" against every file name in
                    // the adapter.
                    if (mVideoAdapter.getData().get(i).fileName.equals(mModifyName.getText().toString().trim() + ".mp4")) {
                        isRepetition = true;
                        break;
                    }
                }
                if (isRepetition) {
                    ToastUtils toastUtils = new ToastUtils();
                    toastUtils.setGravity(Gravity.CENTER, 0, 0);
                    toastUtils.show(R.string.alread_exist);
                } else {
                    // Renames in the same directory to the trimmed text plus .mp4; the reload
                    // resorts the rows, so mVideoPos may point at a different file afterwards.
                    FileUtils.rename(mVideoAdapter.getItem(mVideoPos).filePath, mModifyName.getText().toString().trim() + ".mp4");
                    initData();
                    ToastUtils.showShort(R.string.rename_success);
                    // The rename dialog closes only here; on the empty, dot and duplicate branches
                    // it stays open so the user can try again.
                    mDialogRenameFile.dismiss();
                }
                break;
            default:
                // Any other id goes to the base fragment's handler.
                super.onClick(view);
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.ivHomeMore) {
            mVideoPos = position;
            showEditFile();
        } else {
            // The static fields are set before startActivity, so the detail screen can read the
            // path and title when it opens.
            VideoDetailActivity.videoPreviewUrl = mVideoAdapter.getItem(position).filePath;
            VideoDetailActivity.videoPlayTitle = mVideoAdapter.getItem(position).fileName;
            startActivity(VideoDetailActivity.class);
        }
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_video_compress;
    }
}
