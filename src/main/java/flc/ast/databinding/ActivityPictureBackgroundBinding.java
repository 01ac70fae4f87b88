/*
 * Holds the picture background screen's views found by id: the nested title bar binding, the
 * containers around the image, a clear view, texture and color lists, the shrink bar and three
 * text tabs.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import empty.linglong.player.R;

/**
 * Binding of activity_picture_background.
 */
public class ActivityPictureBackgroundBinding extends BaseBinding {
    /**
     * Nested binding for the included title bar; it does the lookups of the bar's own children
     * itself.
     */
    public final PicTitleBarBinding includeTitle;
    public final FrameLayout event1Container;
    public final RelativeLayout rlContainer;
    public final ImageView ivImage;
    public final View ivClear;
    public final RecyclerView rvTexture;
    public final RecyclerView rvColor;
    public final SeekBar sbShrink;
    public final TextView tvTexture;
    public final TextView tvPureColor;
    public final TextView tvShrink;

    public ActivityPictureBackgroundBinding(View root) {
        super(root);
        // It depends on nothing else here, but unlike the plain lookups, a missing includeTitle id
        // makes the nested constructor fail on a null root rather than leaving a null field.
        includeTitle = new PicTitleBarBinding(root.findViewById(R.id.includeTitle));
        event1Container = root.findViewById(R.id.event1Container);
        rlContainer = root.findViewById(R.id.rlContainer);
        ivImage = root.findViewById(R.id.ivImage);
        ivClear = root.findViewById(R.id.ivClear);
        rvTexture = root.findViewById(R.id.rvTexture);
        rvColor = root.findViewById(R.id.rvColor);
        sbShrink = root.findViewById(R.id.sbShrink);
        tvTexture = root.findViewById(R.id.tvTexture);
        tvPureColor = root.findViewById(R.id.tvPureColor);
        tvShrink = root.findViewById(R.id.tvShrink);
    }
}
