/*
 * Builds a GSY standard player as the fragment's whole view. It loads the mVideoPath field
 * supplied by the base class, titles it with that path's file name and starts playback at once.
 * pause is the hook that halts it later.
 */
package flc.ast.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.stark.ve.base.BaseVideoPlayFragment;

/**
 * Player part of the compress screen: plays the video being edited, titled with its file name.
 */
public class VideoPlayFragment extends BaseVideoPlayFragment {
    private StandardGSYVideoPlayer mVideoPlayer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mVideoPlayer = new StandardGSYVideoPlayer(inflater.getContext());
        mVideoPlayer.setUp(mVideoPath, true, null, FileUtils.getFileName(mVideoPath));
        mVideoPlayer.getBackButton().setVisibility(View.GONE);
        mVideoPlayer.startPlayLogic();
        return mVideoPlayer;
    }

    @Override
    public void pause() {
        // pause can be called before onCreateView has run, when the player does not exist yet.
        if (mVideoPlayer != null) {
            mVideoPlayer.onVideoPause();
        }
    }
}
