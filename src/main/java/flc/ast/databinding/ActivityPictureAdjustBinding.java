/*
 * Holds the picture adjust screen's views found by id: a nested title bar binding, a container,
 * the image, three seek bars each with a value label, and three text tabs.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import empty.linglong.player.R;

/**
 * Binding of activity_picture_adjust.
 */
public class ActivityPictureAdjustBinding extends BaseBinding {
    /**
     * A separate PicTitleBarBinding wrapping the included title bar view, so its back, confirm and
     * title views are reached as titleBar.ivBack and so on.
     */
    public final PicTitleBarBinding titleBar;
    public final FrameLayout event1Container;
    public final ImageView ivImage;
    public final TextView tvBrightnessValue;
    public final TextView tvContrastValue;
    public final TextView tvSaturationValue;
    public final SeekBar sbBrightness;
    public final SeekBar sbContrast;
    public final SeekBar sbSaturability;
    public final TextView tvLight;
    public final TextView tvContract;
    public final TextView tvSaturation;

    public ActivityPictureAdjustBinding(View root) {
        super(root);
        // The included view is found by its include id and handed to PicTitleBarBinding, which
        // looks up its children under it; if that id is missing, the nested constructor works on
        // null and construction fails instead of leaving a null field.
        titleBar = new PicTitleBarBinding(root.findViewById(R.id.titleBar));
        event1Container = root.findViewById(R.id.event1Container);
        ivImage = root.findViewById(R.id.ivImage);
        tvBrightnessValue = root.findViewById(R.id.tvBrightnessValue);
        tvContrastValue = root.findViewById(R.id.tvContrastValue);
        tvSaturationValue = root.findViewById(R.id.tvSaturationValue);
        sbBrightness = root.findViewById(R.id.sbBrightness);
        sbContrast = root.findViewById(R.id.sbContrast);
        sbSaturability = root.findViewById(R.id.sbSaturability);
        tvLight = root.findViewById(R.id.tvLight);
        tvContract = root.findViewById(R.id.tvContract);
        tvSaturation = root.findViewById(R.id.tvSaturation);
    }
}
