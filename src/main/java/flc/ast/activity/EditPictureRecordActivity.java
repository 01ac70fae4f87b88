/*
 * Lists the images saved in the app's internal PhotoEditFile folder as a two-column grid, newest
 * first. Tapping an item passes its path to PaintDetailActivity through a static field and opens
 * it for a result. The item's more button stores the position in mPaintPos and opens a bottom
 * menu. From that menu the user can download the image, rename it or delete it through further
 * dialogs, and all of their buttons share the one onClick handler. Each change, and each OK result
 * from the detail screen, reloads the list through initData. initData needs the list and adapter
 * that initView creates.
 */
package flc.ast.activity;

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
import flc.ast.databinding.ActivityEditPictureRecordBinding;

import java.io.File;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.view.StkEditText;

public class EditPictureRecordActivity extends BaseAc<ActivityEditPictureRecordBinding> {

    /**
     * Request code passed when opening the detail screen.
     */
    private int ENTER_PHOTO_DETAIL_CODE = 130;


    private RecordAdapter mRecordAdapter;
    @Override
    public int onCreate() {
        return R.layout.activity_edit_picture_record;
    }




    private Dialog mDialogDeleteFile;
    private Dialog mDialogEdit;
    private Dialog mDialogRenameFile;

    /**
     * Backing list for the adapter; cleared and refilled on every reload.
     */
    private List<FileBean> mFileBeanList;

    /**
     * Name field of the most recently opened rename dialog, replaced each time that dialog is
     * built.
     */
    private StkEditText mModifyName;

    /**
     * Adapter position of the item whose menu was opened; the download, rename and delete actions
     * all act on it.
     */
    private int mPaintPos;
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

        DisplayMetrics dm = getResources().getDisplayMetrics();
        final WindowManager.LayoutParams attrs = window.getAttributes();

        // The dialog width is 80% of the screen, e.g. 1080 px wide gives 864 px.
        attrs.width = (int) (dm.widthPixels * 0.8);
        window.setAttributes(attrs);
        mDialogDeleteFile.show();
    }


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
        Window window = mDialogEdit.getWindow();
        window.setGravity(Gravity.BOTTOM);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        final WindowManager.LayoutParams attrs = window.getAttributes();

        // This menu sits at the bottom at 90% of the screen width, e.g. 1080 px gives 972 px.
        attrs.width = (int) (dm.widthPixels * 0.9);
        window.setAttributes(attrs);
        mDialogEdit.show();

    }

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

        DisplayMetrics dm = getResources().getDisplayMetrics();
        final WindowManager.LayoutParams attrs = window.getAttributes();

        attrs.width = (int) (dm.widthPixels * 0.8);
        window.setAttributes(attrs);
        mDialogRenameFile.show();
    }


    /**
     * Parsing with a ParsePosition returns null on bad input instead of throwing.
     */
    public static Date stringToDate(String dateStr,String formatStr) {
        DateFormat format = new SimpleDateFormat(formatStr);//设置日期格式
        ParsePosition pos = new ParsePosition(0);
        return format.parse(dateStr, pos);
    }


    private void getSortShotBefore(List<FileBean> recordList){

        Collections.sort(recordList, new Comparator<FileBean>() {
            @Override
            public int compare(FileBean bean1, FileBean bean2) {
                // Dates go through a text form with seconds only, so milliseconds are dropped:
                // files changed within the same second compare equal, and because Collections.sort
                // is stable they keep their listing order.
                String dateStr1 = TimeUtils.millis2String(FileUtils.getFileLastModified(bean1.filePath)); //日期1字符串
                String dateStr2 = TimeUtils.millis2String(FileUtils.getFileLastModified(bean2.filePath)); //日期2字符串
                Date date1 = stringToDate(dateStr1,"yyyy-MM-dd HH:mm:ss");//日期1
                Date date2 = stringToDate(dateStr2,"yyyy-MM-dd HH:mm:ss");//日期2

                // Later dates come first; equal dates compare as equal.
                return date2.compareTo(date1); //倒序

            }
        });
    }

    @Override
    public void initData() {


        mFileBeanList.clear();
        // If the folder does not exist, nothing is changed, so the adapter and the empty view keep
        // their previous state.
        if (FileUtils.isFileExists((PathUtils.getInternalAppFilesPath() + "/PhotoEditFile"))) {
        List<File> fileList = FileUtils.listFilesInDir(PathUtils.getInternalAppFilesPath() + "/PhotoEditFile");

            // An empty folder shows the empty view; the sort and adapter update below still run,
            // so the grid is also cleared.
            if (fileList.size() == 0) {
                mDataBinding.emptyView.setVisibility(View.VISIBLE);
                mDataBinding.rvRecord.setVisibility(View.GONE);
            } else {
                mDataBinding.emptyView.setVisibility(View.GONE);
                mDataBinding.rvRecord.setVisibility(View.VISIBLE);
                for (File file : fileList) {
                    // Each entry holds the full path, the file name, a display date in yyyy.MM.dd
                    // HH:mm:ss form and false.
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

        getStartEvent1(mDataBinding.eventContainer);
        mDataBinding.titleBar.tvTitle.setText(R.string.edit_pic_made_record);
        mDataBinding.titleBar.rightView.setVisibility(View.GONE);
        mDataBinding.titleBar.ivConfirm.setVisibility(View.GONE);

        mFileBeanList = new ArrayList<>();
        mRecordAdapter = new RecordAdapter();

        mDataBinding.rvRecord.setLayoutManager(new GridLayoutManager(this, 2));
        mDataBinding.rvRecord.setAdapter(mRecordAdapter);

        mRecordAdapter.setOnItemClickListener(this);
        mRecordAdapter.addChildClickViewIds(R.id.ivRecordMore);
        mRecordAdapter.setOnItemChildClickListener(this);

        mDataBinding.titleBar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            ToastUtils.showShort(R.string.delete_success);
            initData();
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View v, int position) {
        int vId = v.getId();
        // Item clicks and clicks on the ivRecordMore child both arrive here; the view id tells
        // them apart.
        if (vId == R.id.ivRecordMore) {
            mPaintPos = position;
            showEditFile();
        } else {
            PaintDetailActivity.sPaintPath = mRecordAdapter.getItem(position).filePath;
            startActivityForResult(new Intent(mContext, PaintDetailActivity.class), ENTER_PHOTO_DETAIL_CODE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tvDeleteCancel:
                mDialogDeleteFile.dismiss();
                break;
            case R.id.tvDeleteConfirm:

                // Deletes the file at the stored position, then rebuilds the list from disk so
                // positions match the files again.
                FileUtils.delete(mRecordAdapter.getItem(mPaintPos).filePath);
                mDialogDeleteFile.dismiss();

                initData();

                break;
            case R.id.tvEditCancel:
                mDialogEdit.dismiss();
                break;
            case R.id.tvEditDelete:
                mDialogEdit.dismiss();
                showDeleteDialog();
                break;
            case R.id.tvDownload:
                mDialogEdit.dismiss();
                // Copies the private image to public storage and then shows the success toast.
                FileP2pUtil.copyPrivateImgToPublic(mContext,mRecordAdapter.getItem(mPaintPos).filePath);
                ToastUtils.showShort(R.string.download_success);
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

                // An empty name only shows a centered toast and leaves the rename dialog open for
                // another try.
                if (TextUtils.isEmpty(mModifyName.getText().toString())) {
                    ToastUtils toastUtils = new ToastUtils();
                    toastUtils.setGravity(Gravity.CENTER, 0, 0);
                    toastUtils.show("请先输入文件夹名字");
                }else {
                    boolean nameIsAlready = false;
                    // Checks the typed name for an exact, case-sensitive match against every
                    // listed file name, extension included.
                    for (int i = 0; i < mRecordAdapter.getData().size(); i++) {
                        if (mRecordAdapter.getData().get(i).fileName.equals(mModifyName.getText().toString())) {
                            nameIsAlready = true;
                            break;
                        }
                    }
                    if (nameIsAlready) {
                        ToastUtils toastUtils = new ToastUtils();
                        toastUtils.setGravity(Gravity.CENTER, 0, 0);
                        toastUtils.show(R.string.alread_exist);
                    } else {

                        // Renames the file inside its current folder, reloads the list and closes
                        // the dialog only after a successful name check.
                        FileUtils.rename(mRecordAdapter.getItem(mPaintPos).filePath,mModifyName.getText().toString());
                        initData();
                        ToastUtils.showShort(R.string.rename_success);
                        mDialogRenameFile.dismiss();
                    }
                }

                break;
            default:
                // Any other view id goes to the base class click handler.
                super.onClick(v);
        }
    }
}
