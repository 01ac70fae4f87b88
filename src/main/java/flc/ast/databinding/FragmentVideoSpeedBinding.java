/*
 * Holds the video speed fragment's video list and its noDataView, looked up once by the same ids
 * the compress fragment binding uses.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import empty.linglong.player.R;

/**
 * Binding of fragment_video_speed.
 */
public class FragmentVideoSpeedBinding extends BaseBinding {
    public final RecyclerView rvVideoList;
    public final View noDataView;

    public FragmentVideoSpeedBinding(View root) {
        super(root);
        rvVideoList = root.findViewById(R.id.rvVideoList);
        noDataView = root.findViewById(R.id.noDataView);
    }
}
