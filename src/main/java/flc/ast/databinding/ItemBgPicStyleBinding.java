/*
 * Holds one background picture item's views, the image and its selectedMark view, found once by id
 * when this binding is built.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import empty.linglong.player.R;

/**
 * Binding of item_bg_pic_style.
 */
public class ItemBgPicStyleBinding extends BaseBinding {
    public final ImageView ivBgPic;
    public final View selectedMark;

    public ItemBgPicStyleBinding(View root) {
        super(root);
        ivBgPic = root.findViewById(R.id.ivBgPic);
        selectedMark = root.findViewById(R.id.selectedMark);
    }
}
