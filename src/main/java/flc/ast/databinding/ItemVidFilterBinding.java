/*
 * Holds one video filter item's views found by id: the filter image and its name label; unlike
 * ItemFilterBinding it has no selectedMark field.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import empty.linglong.player.R;

/**
 * Binding of item_vid_filter.
 */
public class ItemVidFilterBinding extends BaseBinding {
    public final ImageView ivFilterImage;
    public final TextView tvFilterName;

    public ItemVidFilterBinding(View root) {
        super(root);
        ivFilterImage = root.findViewById(R.id.ivFilterImage);
        tvFilterName = root.findViewById(R.id.tvFilterName);
    }
}
