/*
 * Holds one cast screen row's views, found once by id under the row root: the name label and the
 * ImageView named ivLinkState.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import empty.linglong.player.R;

/**
 * Binding of item_cast_screen.
 */
public class ItemCastScreenBinding extends BaseBinding {
    public final TextView tvName;
    public final ImageView ivLinkState;

    public ItemCastScreenBinding(View root) {
        super(root);
        tvName = root.findViewById(R.id.tvName);
        ivLinkState = root.findViewById(R.id.ivLinkState);
    }
}
