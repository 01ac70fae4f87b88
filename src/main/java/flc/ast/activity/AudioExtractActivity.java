/*
 * Plays the audio file at the static path sAudioPath and limits listening to the first half of its
 * duration. It shows that half-length, and a seek past it jumps back to the start. Each time
 * update from the player moves the seek and progress bars, and playback pauses and rewinds once it
 * reaches the half mark. Play-state callbacks swap the play icon and start, pause or resume a
 * spinning view. Confirm copies the file into private storage on a background thread while a
 * saving dialog is shown. Callers must set sAudioPath before this screen starts.
 */
package flc.ast.activity;

import android.animation.ObjectAnimator;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;

import empty.linglong.player.R;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityAudioExtractBinding;
import flc.ast.util.AudioUtil;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

public class AudioExtractActivity extends BaseAc<ActivityAudioExtractBinding> implements IAudioPlayer.IListener {
    /**
     * Set by the caller before launch, then read for the name, the duration, playback and saving.
     */
    public static String sAudioPath;
    private ObjectAnimator rotateAni;
    private IAudioPlayer mAudioPlayer;
    /**
     * Stays true until the first tap on play, so that tap calls play with the path; later taps
     * only pause or resume.
     */
    private boolean mClickPlay = true;
    /**
     * Remembers in onPause whether audio was playing, so onResume restarts only what was already
     * running.
     */
    private boolean mPlayOnResume;

    @Override
    public int onCreate() {
        return R.layout.activity_audio_extract;
    }

    /**
     * 点击播放暂停
     */
    public void clickPlayPause() {
        if (mAudioPlayer == null) {
            return;
        }

        if (mAudioPlayer.isPlaying()) {
            mAudioPlayer.pause();
        } else {
            mAudioPlayer.resume();
        }
    }

    /**
     * 创建音频播放器
     */
    @NonNull
    public IAudioPlayer createAudioPlayer() {
        return new AudioPlayerImpl();
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.eventContainer);
        // Returning true consumes every touch on this view, so nothing under it receives touches.
        mDataBinding.blockView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // 显示文件名
        mDataBinding.tvName.setText(FileUtils.getFileName(sAudioPath));
        // 显示时长
        final float limit = AudioUtil.getDuration(sAudioPath) / 2;
        // limit is half the reported duration in milliseconds, rounded to whole seconds for
        // display, e.g. 95000 gives 47500, 47.5 s rounds to 48, shown as 00:48.
        mDataBinding.tvDuration.setText(TimeUtils.millis2String(Math.round(limit / 1000.0f) * 1000, "mm:ss"));
        // One linear 360-degree turn per second, repeated forever; onPlayChange decides when it
        // starts, pauses or resumes.
        rotateAni = ObjectAnimator.ofFloat(mDataBinding.rotateView, "rotation", 0.0f, 360f);
        rotateAni.setDuration(1000);
        rotateAni.setInterpolator(new LinearInterpolator());
        rotateAni.setRepeatCount(ObjectAnimator.INFINITE);//-1表示设置动画循环播放
        rotateAni.setRepeatMode(ObjectAnimator.RESTART);//都是从0-360，RESTART即每次都重头开始，REVERSE即可以一次0-360，一次360-0再循环。
        //创建播放器
        mAudioPlayer = createAudioPlayer();
        mAudioPlayer.setListener(this);

        mDataBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }

                if (mAudioPlayer != null) {
                    // A user drag below the half limit seeks there; a drag at or past it sends
                    // playback back to 0.
                    if (progress < limit) {
                        mAudioPlayer.seekTo(progress);
                    } else {
                        mAudioPlayer.seekTo(0);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mDataBinding.titleBar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mDataBinding.titleBar.ivConfirm.setImageResource(R.drawable.aayiqu);
        mDataBinding.titleBar.ivConfirm.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickCallback(View v) {
        int vId = v.getId();
        if (vId == R.id.ivConfirm) {//确认
            showDialog(getString(R.string.saving));
            // Turns the path into a Uri and copies it to a newly generated .mp3 path under
            // /AudioFile; the emitted Uri reaches accept, which shows the success toast and closes
            // the saving dialog.
            RxUtil.create(new RxUtil.Callback<Uri>() {
                @Override
                public void doBackground(ObservableEmitter<Uri> emitter) {
                    Uri uri = UriUtils.file2Uri(FileUtils.getFileByPath(sAudioPath));
                    FileP2pUtil.copyToPrivate(uri, FileUtil.generateFilePath("/AudioFile",".mp3"));
                    emitter.onNext(uri);
                }

                @Override
                public void accept(Uri uri) {
                    ToastUtils.showShort(getString(R.string.save_success));
                    dismissDialog();
                }
            });
        } else if (vId == R.id.ivPlay) {//播放暂停
            if (mClickPlay) {
                mClickPlay = false;
                mAudioPlayer.play(sAudioPath);
            } else {
                clickPlayPause();
            }
        }
    }

    @Override
    public void onPlayChange(boolean isPlaying) {
        if (mDataBinding.ivPlay != null) {//播放暂停图标
            if (isPlaying) {
                mDataBinding.ivPlay.setImageResource(R.drawable.aaztd);
                // Resuming a paused animator keeps the current angle, while start on a stopped one
                // begins again from 0.
                if (rotateAni.isPaused()) {//暂停动画
                    rotateAni.resume();
                } else {//开始动画
                    rotateAni.start();
                }
            } else {
                if (rotateAni.isRunning()) {//正在动画则暂停
                    rotateAni.pause();
                }
                mDataBinding.ivPlay.setImageResource(R.drawable.aabfd);
            }
        }
    }

    @Override
    public void onUpdatePlayTime(int currPos, int totalDuration) {
        // Position is rounded to whole seconds for both label and bars, e.g. 12600 ms gives 12.6,
        // rounds to 13, shown as 00:13 with progress 13000, so the bars move in one-second steps.
        float seconds = currPos / 1000.0f;
        mDataBinding.tvPlayTime.setText(TimeUtils.millis2String(Math.round(seconds) * 1000, "mm:ss"));

        if (mDataBinding.seekBar != null) {
            if (mDataBinding.seekBar.getMax() != totalDuration) {
                // The bar range is half the total, e.g. 95000 gives a max of 47500, matching the
                // half-way limit.
                mDataBinding.seekBar.setMax(totalDuration / 2);
            }
        }

        if (mDataBinding.seekBar != null) {
            mDataBinding.seekBar.setProgress(Math.round(seconds) * 1000);
        }

        if (mDataBinding.progressBar != null) {
            if (mDataBinding.progressBar.getMax() != totalDuration) {
                mDataBinding.progressBar.setMax(totalDuration / 2);
            }
        }

        if (mDataBinding.progressBar != null) {
            mDataBinding.progressBar.setProgress(Math.round(seconds) * 1000);
        }

        // At the half-way limit playback pauses and goes back to the start.
        if (currPos >= totalDuration / 2) {
            mAudioPlayer.pause();
            mAudioPlayer.seekTo(0);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the player and cancels the endless animator when the screen is destroyed.
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
        if (rotateAni != null) {
            rotateAni.cancel();
        }
    }

    @Override
    public void onPause() {
        // Playback stops when the screen leaves the foreground and, if it was playing, resumes
        // when it returns.
        super.onPause();
        if (mAudioPlayer != null) {
            mPlayOnResume = mAudioPlayer.isPlaying();
            mAudioPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAudioPlayer != null && mPlayOnResume) {
            mAudioPlayer.resume();
        }
    }
}
