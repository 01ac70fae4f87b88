/*
 * Holds one speed item's container and its speed label, found once by id; the container is plain
 * View, so only View methods apply.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import empty.linglong.player.R;

/**
 * Binding of item_video_speed.
 */
public class ItemVideoSpeedBinding extends BaseBinding {
    public final View speedContainer;
    public final TextView tvSpeed;

    public ItemVideoSpeedBinding(View root) {
        super(root);
        speedContainer = root.findViewById(R.id.speedContainer);
        tvSpeed = root.findViewById(R.id.tvSpeed);
    }
}
