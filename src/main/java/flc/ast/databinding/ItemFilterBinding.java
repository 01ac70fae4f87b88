/*
 * Holds one filter item's views found by id: the filter image, its name label and the selectedMark
 * view, which is plain View so only View methods apply.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import empty.linglong.player.R;

/**
 * Binding of item_filter.
 */
public class ItemFilterBinding extends BaseBinding {
    public final ImageView ivFilter;
    public final TextView tvFilterName;
    public final View selectedMark;

    public ItemFilterBinding(View root) {
        super(root);
        ivFilter = root.findViewById(R.id.ivFilter);
        tvFilterName = root.findViewById(R.id.tvFilterName);
        selectedMark = root.findViewById(R.id.selectedMark);
    }
}
