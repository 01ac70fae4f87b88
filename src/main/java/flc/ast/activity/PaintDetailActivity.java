/*
 * Shows a single saved drawing, named by the static sPaintPath, with options to delete it or cast
 * it. initView sets the title from the file name and wires the buttons, and initData loads the
 * image with Glide. Delete opens a centred dialog whose buttons are handled in onClick, while
 * toolbar taps arrive in onClickCallback.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.stark.cast.screen.CastScreenManager;

import empty.linglong.player.R;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPaintDetailBinding;
import flc.ast.fragment.CastScreenFragment;

import stark.common.basic.utils.UriUtil;

public class PaintDetailActivity extends BaseAc<ActivityPaintDetailBinding> {

    /**
     * Must hold the image path before this screen starts. initData, initView, the delete action
     * and the cast action all read it.
     */
    public static String sPaintPath;
    private Dialog mDialogDelete;
    private CastScreenManager mCastScreenManager;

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
        mCastScreenManager.sourceSdk.startPlayMedia(info);
        dismissDialog();
    }

    /**
     * Builds a new dialog on each call with its buttons routed to onClick. The window is centred
     * and sized to 80% of screen width, for example 864 px on a 1080 px wide screen.
     */
    private void showDeleteFile() {
        mDialogDelete = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete_file, null);
        TextView tvCancel = inflate.findViewById(R.id.tvDeleteCancel);
        TextView tvConfirm = inflate.findViewById(R.id.tvDeleteConfirm);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        mDialogDelete.setContentView(inflate);
        Window dialogWindow = mDialogDelete.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setAttributes(p);
        mDialogDelete.show();
    }

    @Override
    public void initData() {
        Glide.with(this).load(sPaintPath).into(mDataBinding.ivImage);
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.eventContainer);
        mDataBinding.tvName.setText(FileUtils.getFileName(sPaintPath));
        mCastScreenManager = CastScreenManager.getInstance();
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mDataBinding.ivDelete.setOnClickListener(this);
        mDataBinding.ivCast.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDeleteCancel:
                mDialogDelete.dismiss();
                break;
            case R.id.tvDeleteConfirm:
                mDialogDelete.dismiss();
                // After deleting, RESULT_OK is returned so the screen that started this one can
                // see the file changed, and then this screen closes.
                FileUtils.delete(sPaintPath);
                setResult(RESULT_OK);
                onBackPressed();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivDelete:
                showDeleteFile();
                break;
            case R.id.ivCast:
                // Casts only when a receiver is connected. Otherwise the device picker fragment is
                // shown instead.
                if (mCastScreenManager.isConnected()) {
                    showDialog(getString(R.string.casting));
                    pushPlay(sPaintPath);
                } else {
                    new CastScreenFragment().show(getSupportFragmentManager(), "view");
                }
                break;
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_paint_detail;
    }
}
