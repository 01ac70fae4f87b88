/*
 * Holds the two views of the picture tailor screen, the nested title bar binding and the image,
 * found once by id under the given root.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import empty.linglong.player.R;

/**
 * Binding of activity_picture_tailor.
 */
public class ActivityPictureTailorBinding extends BaseBinding {
    public final PicTitleBarBinding titleBar;
    public final ImageView ivImage;

    public ActivityPictureTailorBinding(View root) {
        super(root);
        titleBar = new PicTitleBarBinding(root.findViewById(R.id.titleBar));
        ivImage = root.findViewById(R.id.ivImage);
    }
}
