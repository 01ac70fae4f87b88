/*
 * Holds the picture sticker screen's views found by id: the nested title bar binding, a frame
 * container, two image views and the add-sticker view.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import empty.linglong.player.R;

/**
 * Binding of activity_picture_sticker.
 */
public class ActivityPictureStickerBinding extends BaseBinding {
    public final PicTitleBarBinding titleBar;
    public final FrameLayout flContainer;
    public final ImageView ivImage;
    public final ImageView ivSticker;
    /**
     * Plain View, so only generic View calls such as setOnClickListener apply to it without a
     * cast.
     */
    public final View tvAddSticker;

    public ActivityPictureStickerBinding(View root) {
        super(root);
        titleBar = new PicTitleBarBinding(root.findViewById(R.id.titleBar));
        flContainer = root.findViewById(R.id.flContainer);
        ivImage = root.findViewById(R.id.ivImage);
        ivSticker = root.findViewById(R.id.ivSticker);
        tvAddSticker = root.findViewById(R.id.tvAddSticker);
    }
}
