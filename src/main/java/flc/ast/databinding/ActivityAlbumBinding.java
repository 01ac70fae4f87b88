/*
 * Holds the views of the album layout, each found once by id when the binding is built from its
 * root. A field is null if the layout lacks that id, and the assignment throws ClassCastException
 * if the view under the id has another type.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import empty.linglong.player.R;

/**
 * Binding of activity_album.
 */
public class ActivityAlbumBinding extends BaseBinding {
    public final FrameLayout eventContainer;
    public final View emptyView;
    public final RecyclerView rvPhoneAlbum;
    public final RecyclerView rvSelected;
    /**
     * Typed as a plain View, so any kind of view under this id fits.
     */
    public final View ivPhoneConfirm;
    public final View ivBack;
    public final TextView tvTitle;
    public final TextView tvSelectedCount;

    public ActivityAlbumBinding(View root) {
        super(root);
        eventContainer = root.findViewById(R.id.eventContainer);
        emptyView = root.findViewById(R.id.emptyView);
        rvPhoneAlbum = root.findViewById(R.id.rvPhoneAlbum);
        rvSelected = root.findViewById(R.id.rvSelected);
        ivPhoneConfirm = root.findViewById(R.id.ivPhoneConfirm);
        ivBack = root.findViewById(R.id.ivBack);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvSelectedCount = root.findViewById(R.id.tvSelectedCount);
    }
}
