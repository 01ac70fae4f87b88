/*
 * Holds the video detail screen's two views found once by id: an event container and the GSY video
 * player, kept with its library type so player methods need no cast.
 */
package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import empty.linglong.player.R;

/**
 * Binding of activity_video_detail.
 */
public class ActivityVideoDetailBinding extends BaseBinding {
    public final ViewGroup eventContainer;
    public final StandardGSYVideoPlayer videoPlayer;

    public ActivityVideoDetailBinding(View root) {
        super(root);
        eventContainer = root.findViewById(R.id.eventContainer);
        videoPlayer = root.findViewById(R.id.videoPlayer);
    }
}
