/*
 * Holds the video speed screen's views found by id: back and export views, name and duration
 * labels, and the speed list.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import empty.linglong.player.R;

/**
 * Binding of activity_video_speed.
 */
public class ActivityVideoSpeedBinding extends BaseBinding {
    /**
     * Typed as plain View, so only generic View calls such as click listeners reach these two
     * without a cast.
     */
    public final View tvSpeedBack;
    public final View tvSpeedExport;
    public final TextView tvSpeedName;
    public final TextView tvSpeedDuration;
    public final RecyclerView rvSpeedList;

    public ActivityVideoSpeedBinding(View root) {
        super(root);
        tvSpeedBack = root.findViewById(R.id.tvSpeedBack);
        tvSpeedExport = root.findViewById(R.id.tvSpeedExport);
        tvSpeedName = root.findViewById(R.id.tvSpeedName);
        tvSpeedDuration = root.findViewById(R.id.tvSpeedDuration);
        rvSpeedList = root.findViewById(R.id.rvSpeedList);
    }
}
