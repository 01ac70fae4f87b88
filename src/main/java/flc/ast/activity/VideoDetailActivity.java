/*
 * Plays a single video in a full-screen-capable GSY player, taking the URL and title from static
 * fields. The caller must set those fields before this activity starts. initView configures the
 * player, routes the fullscreen button through orientationUtils, and makes the back button pause
 * playback before leaving. It then starts playback and registers the activity as the player's
 * callback. Of those callbacks, only onPlayError does anything. Playback is paused and resumed
 * with the activity, and the player and orientation listener are released in onDestroy.
 */
package flc.ast.activity;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import empty.linglong.player.R;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityVideoDetailBinding;

public class VideoDetailActivity extends BaseAc<ActivityVideoDetailBinding> implements VideoAllCallBack {

    /**
     * Static, so the value outlives any one activity instance and is read again in each initView;
     * whatever was set last is what plays.
     */
    public static String videoPreviewUrl;
    public static String videoPlayTitle;
    /**
     * Created in initView against this activity and the player; the fullscreen button and
     * onDestroy both depend on it.
     */
    public OrientationUtils orientationUtils;
    private StandardGSYVideoPlayer videoPlayer;

    @Override
    public int onCreate() {
        return R.layout.activity_video_detail;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.eventContainer);
        videoPlayer = mDataBinding.videoPlayer;
        // The URL and title come straight from the static fields; if they were never set, null is
        // passed for each.
        videoPlayer.setUp(videoPreviewUrl, true, null, videoPlayTitle);
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        orientationUtils = new OrientationUtils(this, videoPlayer, null);
        // This listener replaces any earlier click handler on the fullscreen button, so switching
        // to fullscreen goes through orientationUtils.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });
        //设置触摸显示滑动流进度条
        videoPlayer.setIsTouchWiget(true);
        //返回键
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing first stops playback before onBackPressed starts closing the activity.
                videoPlayer.onVideoPause();
                onBackPressed();
            }
        });
        // Playback starts here once; onResume goes on from where onPause left it.
        videoPlayer.startPlayLogic();
        // Player events from here on are delivered to the callback methods below.
        videoPlayer.setVideoAllCallBack(this);
    }

    /**
     * This and the other callbacks below are intentionally empty; only onPlayError reacts.
     */
    @Override
    public void onPrepared(String url, Object... objects) {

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
    public void onAutoComplete(String url, Object... objects) {

    }

    @Override
    public void onComplete(String url, Object... objects) {

    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {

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
        // Playback failures only show a short error toast; the activity stays open.
        ToastUtils.showShort(R.string.error);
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
    public void onStartPrepared(String url, Object... objects) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // videoPlayer and orientationUtils are only assigned in initView, so they are checked
        // before they are released.
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
            videoPlayer.release();
            // The orientation listener is released along with the player, inside the same check,
            // because both are created together in initView.
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This assumes initView has already assigned videoPlayer.
        videoPlayer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This resumes from the position where onPause stopped the player.
        videoPlayer.onVideoResume();
    }
}
