package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import empty.linglong.player.R;

/**
 * Binding of activity_shoot_preview, read by letter: a top bar, b player, c save, d discard, e reshoot, f OK,
 * g filter panel, h filter exit, i event container, j list.
 */
public class ActivityShootPreviewBinding extends BaseBinding {
    public final View a;
    public final StandardGSYVideoPlayer b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final View h;
    public final ViewGroup i;
    public final RecyclerView j;

    public ActivityShootPreviewBinding(View root) {
        super(root);
        a = root.findViewById(R.id.vPreviewTop);
        b = root.findViewById(R.id.gsyPreviewPlayer);
        c = root.findViewById(R.id.ivSave);
        d = root.findViewById(R.id.tvPreviewDiscard);
        e = root.findViewById(R.id.ivSwat);
        f = root.findViewById(R.id.ivVideoOk);
        g = root.findViewById(R.id.vPreviewFilterPanel);
        h = root.findViewById(R.id.rlFilterExit);
        i = root.findViewById(R.id.flPreviewEvent);
        j = root.findViewById(R.id.rvPreviewFilter);
    }
}
