/*
 * Holds one player style row's views found once by id: the cover image and four text labels for
 * duration, date, size and name, all left for the adapter using this binding to fill.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import empty.linglong.player.R;

/**
 * Binding of item_player_style.
 */
public class ItemPlayerStyleBinding extends BaseBinding {
    public final ImageView ivCover;
    public final TextView tvDuration;
    public final TextView tvDate;
    public final TextView tvSize;
    public final TextView tvName;

    public ItemPlayerStyleBinding(View root) {
        super(root);
        ivCover = root.findViewById(R.id.ivCover);
        tvDuration = root.findViewById(R.id.tvDuration);
        tvDate = root.findViewById(R.id.tvDate);
        tvSize = root.findViewById(R.id.tvSize);
        tvName = root.findViewById(R.id.tvName);
    }
}
