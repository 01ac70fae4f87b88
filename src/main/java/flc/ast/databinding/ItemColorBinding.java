/*
 * Holds one color item's two plain views, colorView and selectedMark, found once by id under the
 * item root.
 */
package flc.ast.databinding;

import android.view.View;

import empty.linglong.player.R;

/**
 * Binding of item_color.
 */
public class ItemColorBinding extends BaseBinding {
    public final View colorView;
    public final View selectedMark;

    public ItemColorBinding(View root) {
        super(root);
        colorView = root.findViewById(R.id.colorView);
        selectedMark = root.findViewById(R.id.selectedMark);
    }
}
