/*
 * Holds the views of the edit picture record layout, each found once by id in the constructor,
 * with the title bar wrapped in its own PicTitleBarBinding built from the titleBar view.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import empty.linglong.player.R;

/**
 * Binding of activity_edit_picture_record.
 */
public class ActivityEditPictureRecordBinding extends BaseBinding {
    public final PicTitleBarBinding titleBar;
    public final FrameLayout eventContainer;
    public final View emptyView;
    public final RecyclerView rvRecord;

    public ActivityEditPictureRecordBinding(View root) {
        super(root);
        titleBar = new PicTitleBarBinding(root.findViewById(R.id.titleBar));
        eventContainer = root.findViewById(R.id.eventContainer);
        emptyView = root.findViewById(R.id.emptyView);
        rvRecord = root.findViewById(R.id.rvRecord);
    }
}
