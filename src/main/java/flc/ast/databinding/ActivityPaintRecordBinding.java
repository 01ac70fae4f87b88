/*
 * Holds the paint record screen's views found once by id: a container, the back text button, the
 * record list and noRecordView.
 */
package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import empty.linglong.player.R;

/**
 * Binding of activity_paint_record.
 */
public class ActivityPaintRecordBinding extends BaseBinding {
    public final ViewGroup event1Container;
    public final TextView ivBack;
    public final RecyclerView rvRecord;
    /**
     * Typed as plain View, so screen code can only use View methods such as setVisibility on it
     * unless it casts.
     */
    public final View noRecordView;

    public ActivityPaintRecordBinding(View root) {
        super(root);
        event1Container = root.findViewById(R.id.event1Container);
        ivBack = root.findViewById(R.id.ivBack);
        rvRecord = root.findViewById(R.id.rvRecord);
        noRecordView = root.findViewById(R.id.noRecordView);
    }
}
