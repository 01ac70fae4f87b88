/*
 * Holds the picture filter screen's views found once by id: the nested title bar binding, the
 * image and the filter list.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import empty.linglong.player.R;

/**
 * Binding of activity_picture_filter.
 */
public class ActivityPictureFilterBinding extends BaseBinding {
    public final PicTitleBarBinding titleBar;
    public final ImageView ivImage;
    public final RecyclerView rvFilter;

    public ActivityPictureFilterBinding(View root) {
        super(root);
        // The titleBar id must be present, since the nested binding looks up its children under
        // the view found here.
        titleBar = new PicTitleBarBinding(root.findViewById(R.id.titleBar));
        ivImage = root.findViewById(R.id.ivImage);
        rvFilter = root.findViewById(R.id.rvFilter);
    }
}
