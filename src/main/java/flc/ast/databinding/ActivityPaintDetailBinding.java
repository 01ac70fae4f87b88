/*
 * Holds the views of the paint detail screen, found once by id: the event container, the back,
 * delete and cast text buttons, the name label and the image.
 */
package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import empty.linglong.player.R;

/**
 * Binding of activity_paint_detail.
 */
public class ActivityPaintDetailBinding extends BaseBinding {
    public final ViewGroup eventContainer;
    public final TextView ivBack;
    public final TextView ivDelete;
    public final TextView ivCast;
    public final TextView tvName;
    public final ImageView ivImage;

    /**
     * Lookups run after super(root) tags the root; an id absent from the layout leaves its field
     * null.
     */
    public ActivityPaintDetailBinding(View root) {
        super(root);
        eventContainer = root.findViewById(R.id.eventContainer);
        ivBack = root.findViewById(R.id.ivBack);
        ivDelete = root.findViewById(R.id.ivDelete);
        ivCast = root.findViewById(R.id.ivCast);
        tvName = root.findViewById(R.id.tvName);
        ivImage = root.findViewById(R.id.ivImage);
    }
}
