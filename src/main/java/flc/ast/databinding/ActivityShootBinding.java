/*
 * Holds the shoot screen's views found by id: the CameraView from the otaliastudios camera
 * library, the shoot bar and its controls, the filter panel and list, and the time label.
 */
package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.otaliastudios.cameraview.CameraView;

import empty.linglong.player.R;

/**
 * Binding of activity_shoot.
 */
public class ActivityShootBinding extends BaseBinding {
    /**
     * The field keeps the library's CameraView type, so its camera methods are callable without a
     * cast.
     */
    public final CameraView cvShootCamera;
    /**
     * This and several other controls are typed as plain View, so only View methods reach them
     * without a cast.
     */
    public final View rlShootBar;
    public final ImageView ivPicVideo;
    public final View tvShootBack;
    public final View flShootFilters;
    public final View rlCancel;
    public final ViewGroup flShootEvent;
    public final RecyclerView rvShootFilter;
    public final View tvFilter;
    public final TextView tvShootTime;

    public ActivityShootBinding(View root) {
        super(root);
        cvShootCamera = root.findViewById(R.id.cvShootCamera);
        rlShootBar = root.findViewById(R.id.rlShootBar);
        ivPicVideo = root.findViewById(R.id.ivPicVideo);
        tvShootBack = root.findViewById(R.id.tvShootBack);
        flShootFilters = root.findViewById(R.id.flShootFilters);
        rlCancel = root.findViewById(R.id.rlCancel);
        flShootEvent = root.findViewById(R.id.flShootEvent);
        rvShootFilter = root.findViewById(R.id.rvShootFilter);
        tvFilter = root.findViewById(R.id.tvFilter);
        tvShootTime = root.findViewById(R.id.tvShootTime);
    }
}
