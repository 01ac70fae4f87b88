/*
 * Lists the saved drawing records found in the XXDEditRecord folder of the app's internal files
 * directory as a two-column grid, newest first, and lets the user open, rename or delete each one.
 * initData rebuilds mFileBeanList from that folder and hands it to the adapter. Each delete,
 * rename and RESULT_OK from the detail screen calls initData again. Tapping an item's more icon
 * stores its position in mPaintPos and opens the edit sheet, whose choices lead to the rename or
 * delete dialog. The confirm buttons of those dialogs then act on the item at mPaintPos, and all
 * their clicks are routed through the single onClick.
 */
package flc.ast.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import empty.linglong.player.R;

import flc.ast.BaseAc;
import flc.ast.adapter.RecordAdapter;
import flc.ast.bean.FileBean;
import flc.ast.databinding.ActivityPaintRecordBinding;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import stark.common.basic.view.StkEditText;

public class PaintRecordActivity extends BaseAc<ActivityPaintRecordBinding> {

    /**
     * Backing list for the grid, cleared and refilled by initData; it must be created in initView
     * before initData runs.
     */
    private List<FileBean> mFileBeanList;
    private RecordAdapter mRecordAdapter;
    /**
     * Each dialog field is replaced by a new Dialog every time its show method runs, and onClick
     * dismisses whichever instance is current.
     */
    private Dialog mDialogEdit;
    private Dialog mDialogRenameFile;
    private Dialog mDialogDeleteFile;
    /**
     * Name field of the most recently shown rename dialog, read by the rename confirm branch.
     */
    private StkEditText mModifyName;
    /**
     * Request code used when opening the detail screen; onActivityResult does not compare against
     * it.
     */
    private int ENTER_RECORD_DETAIL_CODE = 330;
    /**
     * Adapter position of the item whose more icon was tapped last; the delete and rename confirm
     * branches both act on this item.
     */
    private int mPaintPos;

    @Override
    public int onCreate() {
        return R.layout.activity_paint_record;
    }

    // Sorts the records newest first by last-modified time.
    private void getSortShotBefore(List<FileBean> fileBeanList) {
        Collections.sort(fileBeanList, new Comparator<FileBean>() {
            @Override
            public int compare(FileBean file, FileBean file2) {
                // Each timestamp is formatted to a whole-second string and parsed back, so files
                // modified within the same second compare as equal and, since Collections.sort is
                // stable, keep the order the folder listing gave them.
                Date start = stringToDate(TimeUtils.millis2String(FileUtils.getFileLastModified(file.filePath)), "yyyy-MM-dd HH:mm:ss");
                Date end = stringToDate(TimeUtils.millis2String(FileUtils.getFileLastModified(file2.filePath)), "yyyy-MM-dd HH:mm:ss");
                // Returns 1 when the first date is earlier, so the newest file comes first, and 0
                // for equal dates.
                return end.compareTo(start);
            }
        });
    }

    /**
     * Builds the delete confirmation dialog anew and centres it at 80% of the screen width, e.g.
     * 864 px on a 1080 px wide display; both buttons report to onClick.
     */
    private void showDeleteDialog() {
        mDialogDeleteFile = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete_file, null);
        TextView tvDeleteCancel = inflate.findViewById(R.id.tvDeleteCancel);
        TextView tvDeleteConfirm = inflate.findViewById(R.id.tvDeleteConfirm);
        tvDeleteCancel.setOnClickListener(this);
        tvDeleteConfirm.setOnClickListener(this);
        mDialogDeleteFile.setContentView(inflate);
        Window window = mDialogDeleteFile.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (displayMetrics.widthPixels * 0.8);
        window.setAttributes(attributes);
        mDialogDeleteFile.show();
    }

    /**
     * Bottom sheet with rename, delete and cancel entries at 90% of screen width (972 px on a 1080
     * px display); opened only from the more icon, after mPaintPos is set.
     */
    private void showEditFile() {
        mDialogEdit = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_home_edit_file, null);
        TextView tvEditRename = inflate.findViewById(R.id.tvEditRename);
        TextView tvEditDelete = inflate.findViewById(R.id.tvEditDelete);
        TextView tvEditCancel = inflate.findViewById(R.id.tvEditCancel);
        tvEditRename.setOnClickListener(this);
        tvEditDelete.setOnClickListener(this);
        tvEditCancel.setOnClickListener(this);
        mDialogEdit.setContentView(inflate);
        Window window = mDialogEdit.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (displayMetrics.widthPixels * 0.9);
        window.setAttributes(attributes);
        mDialogEdit.show();
    }

    /**
     * Rename dialog, centred at 80% width; its input field is kept in mModifyName so the confirm
     * branch can read the typed name.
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
        Window window = mDialogRenameFile.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (displayMetrics.widthPixels * 0.8);
        window.setAttributes(attributes);
        mDialogRenameFile.show();
    }

    /**
     * Parses with a new SimpleDateFormat in the default locale; this parse overload returns null
     * instead of throwing when the text does not match the pattern.
     */
    public static Date stringToDate(String source, String pattern) {
        return new SimpleDateFormat(pattern).parse(source, new ParsePosition(0));
    }

    @Override
    public void initData() {
        mFileBeanList.clear();
        // When the records folder does not exist, only the list is cleared: the adapter and the
        // empty-state views are left as they were.
        if (FileUtils.isFileExists(PathUtils.getInternalAppFilesPath() + "/XXDEditRecord")) {
            List<File> list = FileUtils.listFilesInDir(PathUtils.getInternalAppFilesPath() + "/XXDEditRecord");
            // An existing but empty folder shows the empty-state view and hides the grid.
            if (list.size() == 0) {
                mDataBinding.noRecordView.setVisibility(View.VISIBLE);
                mDataBinding.rvRecord.setVisibility(View.GONE);
            } else {
                mDataBinding.noRecordView.setVisibility(View.GONE);
                mDataBinding.rvRecord.setVisibility(View.VISIBLE);
                for (File file : list) {
                    // The shown date uses a dotted pattern, while sorting re-reads the
                    // modification time from the file itself.
                    mFileBeanList.add(new FileBean(file.getPath(), file.getName(), TimeUtils.millis2String(FileUtils.getFileLastModified(file), "yyyy.MM.dd HH:mm:ss"), false));
                }
            }
            getSortShotBefore(mFileBeanList);
            mRecordAdapter.setNewInstance(mFileBeanList);
            mRecordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.event1Container);
        mFileBeanList = new ArrayList<>();
        mRecordAdapter = new RecordAdapter();
        mDataBinding.rvRecord.setLayoutManager(new GridLayoutManager(this, 2));
        mDataBinding.rvRecord.setAdapter(mRecordAdapter);
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // onItemClickCallback checks the view id, so a tap on the more icon is handled apart from
        // a tap on the item itself.
        mRecordAdapter.setOnItemClickListener(this);
        mRecordAdapter.addChildClickViewIds(R.id.ivRecordMore);
        mRecordAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any RESULT_OK, whatever the request code, shows the delete-success toast and reloads the
        // folder.
        if (resultCode == Activity.RESULT_OK) {
            ToastUtils.showShort(R.string.delete_success);
            initData();
        }
    }

    @Override
    public void onClick(View view) {
        boolean exists;
        switch (view.getId()) {
            case R.id.tvDeleteCancel:
                mDialogDeleteFile.dismiss();
                return;
            case R.id.tvDeleteConfirm:
                // Deletes the file behind the item at mPaintPos, then reloads so the grid and the
                // empty state match the folder.
                FileUtils.delete(mRecordAdapter.getItem(mPaintPos).filePath);
                mDialogDeleteFile.dismiss();
                initData();
                return;
            case R.id.tvEditCancel:
                mDialogEdit.dismiss();
                return;
            case R.id.tvEditDelete:
                mDialogEdit.dismiss();
                showDeleteDialog();
                return;
            case R.id.tvEditRename:
                mDialogEdit.dismiss();
                showRenameFile();
                return;
            case R.id.tvModifyCancel:
                mDialogRenameFile.dismiss();
                return;
            case R.id.tvModifyConfirm:
                mDialogEdit.dismiss();
                // An empty name shows a centred toast and returns with the rename dialog still
                // open, so the user can try again.
                if (TextUtils.isEmpty(mModifyName.getText().toString())) {
                    ToastUtils toastUtils = new ToastUtils();
                    toastUtils.setGravity(Gravity.CENTER, 0, 0);
                    toastUtils.show(R.string.name);
                    return;
                }
                // Checks every listed record for a file name equal to the typed text plus .png;
                // e.g. typing cat is rejected when cat.png is already listed. The comparison is
                // case-sensitive.
                Iterator<FileBean> it = mRecordAdapter.getData().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        exists = false;
                        break;
                    }
                    if (it.next().fileName.equals(mModifyName.getText().toString() + ".png")) {
                        exists = true;
                        break;
                    }
                }
                if (exists) {
                    ToastUtils toastUtils = new ToastUtils();
                    toastUtils.setGravity(Gravity.CENTER, 0, 0);
                    toastUtils.show(R.string.alread_exist);
                    return;
                }
                // Renames the file to the typed name plus .png, then reloads the list before
                // closing the dialog.
                FileUtils.rename(mRecordAdapter.getItem(mPaintPos).filePath, mModifyName.getText().toString() + ".png");
                initData();
                ToastUtils.showShort(R.string.rename_success);
                mDialogRenameFile.dismiss();
                return;
            default:
                super.onClick(view);
                return;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int pos) {
        // The more icon saves the position for the edit sheet's later actions; any other tap opens
        // the record.
        if (view.getId() == R.id.ivRecordMore) {
            mPaintPos = pos;
            showEditFile();
            return;
        }
        // The path reaches the detail screen through its static field, so it is set before the
        // activity starts.
        PaintDetailActivity.sPaintPath = mRecordAdapter.getItem(pos).filePath;
        startActivityForResult(new Intent(mContext, PaintDetailActivity.class), ENTER_RECORD_DETAIL_CODE);
    }
}
