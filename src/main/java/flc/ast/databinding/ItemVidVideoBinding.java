/*
 * Holds one row of item_vid_video, found once by id under the row root: the cover image and labels
 * for name and duration.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import empty.linglong.player.R;

/**
 * Binding of item_vid_video.
 */
public class ItemVidVideoBinding extends BaseBinding {
    public final ImageView ivCover;
    public final TextView tvName;
    public final TextView tvDuration;

    public ItemVidVideoBinding(View root) {
        super(root);
        ivCover = root.findViewById(R.id.ivCover);
        tvName = root.findViewById(R.id.tvName);
        tvDuration = root.findViewById(R.id.tvDuration);
    }
}
