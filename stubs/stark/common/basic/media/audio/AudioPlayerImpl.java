// Small replacement written for this app, not the original framework.
package stark.common.basic.media.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * IAudioPlayer on android's MediaPlayer. While a file is playing, the listener gets the position
 * every TICK_MS on the main thread, and once more when a seek has finished.
 */
public class AudioPlayerImpl implements IAudioPlayer {

    private static final int TICK_MS = 500;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mPlayer;
    private IListener mListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            updateTime();
            if (isPlaying()) {
                mHandler.postDelayed(this, TICK_MS);
            }
        }
    };

    @Override
    public void setListener(IListener listener) {
        mListener = listener;
    }

    @Override
    public void play(String path) {
        stop();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (Exception e) {
            Log.e("AudioPlayerImpl", "cannot play " + path, e);
            player.release();
            return;
        }
        player.setOnSeekCompleteListener(mp -> updateTime());
        player.setOnCompletionListener(mp -> {
            updateTime();
            changed(false);
        });
        mPlayer = player;
        player.start();
        changed(true);
    }

    @Override
    public void pause() {
        if (isPlaying()) {
            mPlayer.pause();
            changed(false);
        }
    }

    @Override
    public void resume() {
        if (mPlayer != null && !mPlayer.isPlaying()) {
            mPlayer.start();
            changed(true);
        }
    }

    @Override
    public void stop() {
        if (mPlayer == null) {
            return;
        }
        boolean wasPlaying = mPlayer.isPlaying();
        mPlayer.stop();
        mPlayer.release();
        mPlayer = null;
        if (wasPlaying) {
            changed(false);
        }
    }

    @Override
    public void seekTo(int millis) {
        if (mPlayer != null) {
            mPlayer.seekTo(millis);
        }
    }

    @Override
    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    private void changed(boolean playing) {
        mHandler.removeCallbacks(mTick);
        if (playing) {
            mHandler.post(mTick);
        }
        if (mListener != null) {
            mListener.onPlayChange(playing);
        }
    }

    private void updateTime() {
        if (mPlayer != null && mListener != null) {
            mListener.onUpdatePlayTime(mPlayer.getCurrentPosition(), mPlayer.getDuration());
        }
    }
}
