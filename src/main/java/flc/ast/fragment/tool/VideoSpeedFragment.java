/*
 * Lists the videos saved in the app's private VideoSpeedFile directory, newest first, and offers
 * playback, export to public storage, rename and delete. initView creates the list and adapter,
 * and initData fills them, so initView must run first. initData re-reads the directory after every
 * delete or rename. A tap on a row's more icon stores the row position in mVideoPos and opens a
 * sheet whose buttons, like those of the delete and rename dialogs, are all handled by onClick. A
 * tap elsewhere on the row hands the file to VideoDetailActivity through static fields.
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
import flc.ast.databinding.FragmentVideoSpeedBinding;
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

public class VideoSpeedFragment extends BaseNoModelFragment<FragmentVideoSpeedBinding> {
    /**
     * Action sheet for the chosen row, replaced by a new dialog on each showEditFile call.
     */
    private Dialog mDialogEdit;
    private Dialog mDialogRenameFile;

    private Dialog mDialogDeleteFile;

    /**
     * Input field of the latest rename dialog; null before showRenameFile first runs.
     */
    private StkEditText mModifyName;

    private VideoAdapter mVideoAdapter;
    private List<FileBean> mFileBeanList;
    /**
     * Position of the row whose more icon was tapped last; every file action in onClick resolves
     * its target through it.
     */
    private int mVideoPos;

    /**
     * Parses from index 0 with a new default-locale SimpleDateFormat; text that does not match
     * gives null rather than an exception.
     */
    public static Date stringToDate(String dateString, String pattern) {
        ParsePosition position = new ParsePosition(0);
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        Date dateValue = dateFormat.parse(dateString, position);
        return dateValue;
    }

    // Sorts by last-modified time, newest first.
    private void getSortShotBefore(List<FileBean> fileBeanList) {
        // Modification times go through text and back with a whole-second pattern, so 10:00:00.300
        // and 10:00:00.900 compare equal; the stable sort then keeps such files in their listing
        // order.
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
     * Centred confirm dialog, 80% of screen width (1080 px gives 864 px), rebuilt on every call.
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
     * Bottom-anchored sheet, 90% of screen width (1080 px gives 972 px); its buttons are handled
     * in onClick.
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

    private void showRenameFile() {
        mDialogRenameFile = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename_file, null);
        // Stored so the confirm branch of onClick can read the typed name.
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
        // Cleared first so a reload never duplicates rows. If the isFileExists check fails, the views and
        // adapter are left untouched.
        mFileBeanList.clear();
        if (FileUtils.isFileExists(PathUtils.getInternalAppFilesPath() + "/VideoSpeedFile")) {
            List<File> files = FileUtils.listFilesInDir(PathUtils.getInternalAppFilesPath() + "/VideoSpeedFile");
            // An empty directory shows the placeholder, and the empty list still replaces the
            // adapter data below, so stale rows disappear.
            if (files.size() == 0) {
                mDataBinding.noDataView.setVisibility(View.VISIBLE);
                mDataBinding.rvVideoList.setVisibility(View.GONE);
            } else {
                mDataBinding.noDataView.setVisibility(View.GONE);
                mDataBinding.rvVideoList.setVisibility(View.VISIBLE);
                for (File file : files) {
                    // The mm:ss pattern shows only minutes and seconds, so hours are not
                    // displayed.
                    String duration = TimeUtils.millis2String(AudioUtil.getDuration(file.getPath()), "mm:ss");
                    mFileBeanList.add(new FileBean(file.getPath(), file.getName(), duration, false));
                }
            }
            // Sorting before the hand-off keeps adapter positions in the displayed order that
            // mVideoPos relies on.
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
        // Makes the more icon raise child clicks; onItemClickCallback separates them from row taps
        // by view id.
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
                // Removes the file at mVideoPos, then reloads so the row disappears.
                FileUtils.delete(mVideoAdapter.getItem(mVideoPos).filePath);
                mDialogDeleteFile.dismiss();
                initData();
                break;
            case R.id.tvDownload:
                mDialogEdit.dismiss();
                // Copies the private file to public storage, then shows the success toast.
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
                // The text is not trimmed here, so a name of only spaces passes this check.
                if (TextUtils.isEmpty(mModifyName.getText().toString())) {
                    ToastUtils toastUtils = new ToastUtils();
                    toastUtils.setGravity(Gravity.CENTER, 0, 0);
                    toastUtils.show("请先输入文件夹名字");
                    return;
                }
                // Any dot is rejected, so the final name has no dot except the one in the appended
                // .mp4.
                if (mModifyName.getText().toString().contains(".")) {
                    ToastUtils.showShort(R.string.not_legal);
                    return;
                }
                boolean isHave = false;
                for (int i = 0; i < mVideoAdapter.getData().size(); i++) {
                    // Untrimmed, case-sensitive match: typing "clip" is checked as "clip.mp4"
                    // against every file name in the adapter.
                    if (mVideoAdapter.getData().get(i).fileName.equals(mModifyName.getText().toString() + ".mp4")) {
                        isHave = true;
                        break;
                    }
                }
                // On a duplicate the method returns with the rename dialog still open.
                if (isHave) {
                    ToastUtils utils = new ToastUtils();
                    utils.setGravity(Gravity.CENTER, 0, 0);
                    utils.show(R.string.alread_exist);
                    return;
                }
                // Renames in the same directory to the typed text plus .mp4; the reload resorts
                // the rows, so mVideoPos may refer to a different file afterwards.
                FileUtils.rename(mVideoAdapter.getItem(mVideoPos).filePath, mModifyName.getText().toString() + ".mp4");
                initData();
                ToastUtils utils = new ToastUtils();
                utils.setGravity(Gravity.CENTER, 0, 0);
                utils.show(R.string.rename_success);
                // The rename dialog closes only after a successful rename.
                mDialogRenameFile.dismiss();
                break;
            default:
                // Ids not handled here go to the base fragment.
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
            // The static fields are set before startActivity, so the detail screen finds the path
            // and title when it starts.
            VideoDetailActivity.videoPreviewUrl = mVideoAdapter.getItem(position).filePath;
            VideoDetailActivity.videoPlayTitle = mVideoAdapter.getItem(position).fileName;
            startActivity(VideoDetailActivity.class);
        }
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_video_speed;
    }
}
