package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import empty.linglong.player.R;

/**
 * Binding of item_vid_filter.
 */
public class ItemVidFilterBinding extends BaseBinding {
    public final ImageView vidFilterImage;
    public final TextView vidFilterName;

    public ItemVidFilterBinding(View root) {
        super(root);
        vidFilterImage = root.findViewById(R.id.vid_filter_image);
        vidFilterName = root.findViewById(R.id.vid_filter_name);
    }
}
