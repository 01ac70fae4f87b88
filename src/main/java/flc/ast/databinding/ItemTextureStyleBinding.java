/*
 * Holds one texture item's views, the texture image and the selectedMark view, found once by id
 * under the item root.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import empty.linglong.player.R;

/**
 * Binding of item_texture_style.
 */
public class ItemTextureStyleBinding extends BaseBinding {
    public final ImageView ivTexture;
    public final View selectedMark;

    public ItemTextureStyleBinding(View root) {
        super(root);
        ivTexture = root.findViewById(R.id.ivTexture);
        selectedMark = root.findViewById(R.id.selectedMark);
    }
}
