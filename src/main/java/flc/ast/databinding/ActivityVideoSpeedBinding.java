package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import empty.linglong.player.R;

/**
 * Binding of activity_video_speed.
 */
public class ActivityVideoSpeedBinding extends BaseBinding {
    public final View vidSpeedBack;
    public final View vidSpeedExport;
    public final TextView vidSpeedName;
    public final TextView vidSpeedDuration;
    public final RecyclerView vidSpeedList;

    public ActivityVideoSpeedBinding(View root) {
        super(root);
        vidSpeedBack = root.findViewById(R.id.vid_speed_back);
        vidSpeedExport = root.findViewById(R.id.vid_speed_export);
        vidSpeedName = root.findViewById(R.id.vid_speed_name);
        vidSpeedDuration = root.findViewById(R.id.vid_speed_duration);
        vidSpeedList = root.findViewById(R.id.vid_speed_list);
    }
}
