/*
 * Holds the single ImageView of a little picture item, found once by id under the item root.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import empty.linglong.player.R;

/**
 * Binding of item_little_pic.
 */
public class ItemLittlePicBinding extends BaseBinding {
    public final ImageView ivPic;

    public ItemLittlePicBinding(View root) {
        super(root);
        ivPic = root.findViewById(R.id.ivPic);
    }
}
