/*
 * Holds one pen color item's colorView and selectedMark, found once by id; it has the same fields
 * and ids as ItemColorBinding.
 */
package flc.ast.databinding;

import android.view.View;

import empty.linglong.player.R;

/**
 * Binding of item_pen_color_style.
 */
public class ItemPenColorStyleBinding extends BaseBinding {
    public final View colorView;
    public final View selectedMark;

    public ItemPenColorStyleBinding(View root) {
        super(root);
        colorView = root.findViewById(R.id.colorView);
        selectedMark = root.findViewById(R.id.selectedMark);
    }
}
