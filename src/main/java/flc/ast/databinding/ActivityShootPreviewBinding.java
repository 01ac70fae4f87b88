/*
 * Holds the shoot preview screen's views found by id: a top view, the GSY video player, the save,
 * discard, swat and OK views, a filter panel with its exit view, an event container and the filter
 * list.
 */
package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import empty.linglong.player.R;

/**
 * Binding of activity_shoot_preview.
 */
public class ActivityShootPreviewBinding extends BaseBinding {
    public final View vPreviewTop;
    /**
     * Kept as StandardGSYVideoPlayer, so the player's own methods are callable without a cast.
     */
    public final StandardGSYVideoPlayer gsyPreviewPlayer;
    public final View ivSave;
    public final View tvPreviewDiscard;
    public final View ivSwat;
    public final View ivVideoOk;
    public final View vPreviewFilterPanel;
    public final View rlFilterExit;
    /**
     * Only flPreviewEvent is typed ViewGroup here, so it is the one field that accepts child views
     * without a cast.
     */
    public final ViewGroup flPreviewEvent;
    public final RecyclerView rvPreviewFilter;

    public ActivityShootPreviewBinding(View root) {
        super(root);
        vPreviewTop = root.findViewById(R.id.vPreviewTop);
        gsyPreviewPlayer = root.findViewById(R.id.gsyPreviewPlayer);
        ivSave = root.findViewById(R.id.ivSave);
        tvPreviewDiscard = root.findViewById(R.id.tvPreviewDiscard);
        ivSwat = root.findViewById(R.id.ivSwat);
        ivVideoOk = root.findViewById(R.id.ivVideoOk);
        vPreviewFilterPanel = root.findViewById(R.id.vPreviewFilterPanel);
        rlFilterExit = root.findViewById(R.id.rlFilterExit);
        flPreviewEvent = root.findViewById(R.id.flPreviewEvent);
        rvPreviewFilter = root.findViewById(R.id.rvPreviewFilter);
    }
}
