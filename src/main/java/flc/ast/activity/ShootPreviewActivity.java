/*
 * Plays back the clip whose path ShootActivity put in the static videoPreviewUrl, and ends with a
 * result code that ShootActivity turns into its own exit. Saving with sType 12 copies the clip
 * into private storage, deletes the source and returns RESULT_OK with no data. With any other
 * sType, saving returns the path as "resultUrl". Discard deletes the clip and returns
 * RESULT_FIRST_USER, while a confirmed reshoot deletes it and sets no result. Every click
 * registered with this listener enters the overridden onClick. The two dialog buttons are handled
 * there, and other ids go to super.onClick. The VideoAllCallBack methods all have empty bodies.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import empty.linglong.player.R;

import flc.ast.BaseAc;
import flc.ast.bean.SelectVideoBean;
import flc.ast.databinding.ActivityShootPreviewBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;

public class ShootPreviewActivity extends BaseAc<ActivityShootPreviewBinding> implements VideoAllCallBack {
    private ProgressDialog mProgressDialog;
    private List<SelectVideoBean> selectVideoBeanList;
    private StandardGSYVideoPlayer videoPlayer;
    private Dialog mDialogExit;

    /**
     * Both static fields are written by ShootActivity before it starts this screen, then read here
     * in initView and the click handlers.
     */
    public static int sType;
    public static String videoPreviewUrl;
    private File resultFile;

    @Override
    public int onCreate() {
        return R.layout.activity_shoot_preview;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.flPreviewEvent);
        selectVideoBeanList = new ArrayList<>();
        // RESULT_FIRST_USER makes ShootActivity close as well. A confirmed reshoot sets no result, so
        // the camera stays open.
        mDataBinding.tvPreviewDiscard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before onBackPressed so that it is the code ShootActivity
                // receives.
                setResult(RESULT_FIRST_USER);
                // The clip is deleted from its path, so nothing recorded survives a discard.
                FileUtils.delete(videoPreviewUrl);
                onBackPressed();
            }
        });
        videoPlayer = mDataBinding.gsyPreviewPlayer;
        videoPlayer.setUp(videoPreviewUrl, true, null, "");
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        // Playback starts as soon as the screen opens, without waiting for a tap.
        videoPlayer.startPlayLogic();
        mDataBinding.ivVideoOk.setOnClickListener(this);
        mDataBinding.ivSwat.setOnClickListener(this);
        mDataBinding.ivSave.setOnClickListener(this);
        mDataBinding.rlFilterExit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mProgressDialog = new ProgressDialog(this);
        // Horizontal progress runs from 0 to 100, and neither the back key nor an outside tap can
        // dismiss the dialog.
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMax(100);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);

        mDataBinding.rvPreviewFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }


    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            // For sType 12, the clip is copied under "/addVideo" with a generated .mp4 name before
            // FileUtils.delete is called on the source path. For any other type, the original path is returned
            // untouched as "resultUrl", and the caller takes over that file.
            case R.id.ivSave:
                if (sType==12){
                    String outPath = FileUtil.generateFilePath("/addVideo", ".mp4");
                    FileP2pUtil.copyToPrivate(UriUtils.file2Uri(FileUtils.getFileByPath(videoPreviewUrl)), outPath);
                    FileUtils.delete(videoPreviewUrl);
                    Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                    // No Intent is attached, which matches ShootActivity's enter_shot_preview
                    // branch reading no data.
                    setResult(RESULT_OK);
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("resultUrl", videoPreviewUrl);
                    setResult(RESULT_OK, intent);
                }
                // Leaving right after setResult delivers the chosen code and data to
                // ShootActivity.
                onBackPressed();

                break;
            case R.id.ivSwat:
                showExitDialog();
                break;
            case R.id.ivVideoOk:
                // Restarts playback and swaps ivVideoOk and ivSwat for the filter list and the
                // save button.
                videoPlayer.startPlayLogic();
                mDataBinding.ivVideoOk.setVisibility(View.GONE);
                mDataBinding.ivSwat.setVisibility(View.GONE);
                mDataBinding.rvPreviewFilter.setVisibility(View.VISIBLE);
                mDataBinding.ivSave.setVisibility(View.VISIBLE);
                break;
            case R.id.tvFilter:
                // Opening the filter panel hides the top bar and the discard button. The
                // rlFilterExit case restores them.
                mDataBinding.vPreviewTop.setVisibility(View.GONE);
                mDataBinding.tvPreviewDiscard.setVisibility(View.GONE);
                mDataBinding.rlFilterExit.setVisibility(View.VISIBLE);
                mDataBinding.vPreviewFilterPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.rlFilterExit:
                mDataBinding.rlFilterExit.setVisibility(View.GONE);
                mDataBinding.vPreviewFilterPanel.setVisibility(View.GONE);
                mDataBinding.vPreviewTop.setVisibility(View.VISIBLE);
                mDataBinding.tvPreviewDiscard.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void showExitDialog() {
        // A new Dialog is built on each call and stored in mDialogExit, which onClick dismisses.
        mDialogExit = new Dialog(mContext, R.style.DialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_exit_shoot_style, null, false);
        ImageView ivReShootCancel = view.findViewById(R.id.ivReShootCancel);
        ImageView ivReShootConfirm = view.findViewById(R.id.ivReShootConfirm);
        // Both dialog buttons use this activity as listener, so their taps reach onClick below by
        // id.
        ivReShootCancel.setOnClickListener(this);
        ivReShootConfirm.setOnClickListener(this);
        mDialogExit.setContentView(view);
        Window window = mDialogExit.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog takes 80% of the screen width. For example, 1080 px becomes 864 px after the
        // int cast.
        lp.width = (int) (metrics.widthPixels * 0.8);
        window.setAttributes(lp);
        mDialogExit.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivReShootCancel:
                mDialogExit.dismiss();
                break;
            case R.id.ivReShootConfirm:
                mDialogExit.dismiss();
                // The clip is deleted before leaving, so the camera starts again with no leftover
                // file.
                FileUtils.delete(videoPreviewUrl);
                onBackPressed();
                break;
            default:
                // Ids other than the two dialog buttons, such as ivSave or rlFilterExit, are
                // passed to the base class.
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released after the base teardown, and the player instance comes from
        // initView.
        videoPlayer.release();
    }

    /**
     * Every playback callback below is empty, so player events trigger no action in this screen.
     */
    @Override
    public void onAutoComplete(String url, Object... objects) {

    }

    @Override
    public void onComplete(String url, Object... objects) {

    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {

    }

    @Override
    public void onClickStartError(String url, Object... objects) {

    }

    @Override
    public void onClickStop(String url, Object... objects) {

    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickResume(String url, Object... objects) {

    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {

    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {

    }

    @Override
    public void onClickBlank(String url, Object... objects) {

    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {

    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {

    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {

    }

    public void onEnterSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {

    }

    @Override
    public void onPlayError(String url, Object... objects) {

    }

    @Override
    public void onStartPrepared(String url, Object... objects) {

    }

    @Override
    public void onPrepared(String url, Object... objects) {

    }
}
