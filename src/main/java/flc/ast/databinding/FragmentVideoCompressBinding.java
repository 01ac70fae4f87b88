/*
 * Holds the video compress fragment's video list and its noDataView, found once by id under the
 * given root, with a null field for any id the layout lacks.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import empty.linglong.player.R;

/**
 * Binding of fragment_video_compress.
 */
public class FragmentVideoCompressBinding extends BaseBinding {
    public final RecyclerView rvVideoList;
    public final View noDataView;

    public FragmentVideoCompressBinding(View root) {
        super(root);
        rvVideoList = root.findViewById(R.id.rvVideoList);
        noDataView = root.findViewById(R.id.noDataView);
    }
}
