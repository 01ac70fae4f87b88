package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.otaliastudios.cameraview.CameraView;

import empty.linglong.player.R;

/**
 * Binding of activity_shoot, read by letter: a camera, b bottom bar, c record button, d back, e filter panel,
 * f cancel of the filter panel, g event container, h filter list, i filter button, j record time.
 */
public class ActivityShootBinding extends BaseBinding {
    public final CameraView a;
    public final View b;
    public final ImageView c;
    public final View d;
    public final View e;
    public final View f;
    public final ViewGroup g;
    public final RecyclerView h;
    public final View i;
    public final TextView j;

    public ActivityShootBinding(View root) {
        super(root);
        a = root.findViewById(R.id.cvShootCamera);
        b = root.findViewById(R.id.rlShootBar);
        c = root.findViewById(R.id.ivPicVideo);
        d = root.findViewById(R.id.tvShootBack);
        e = root.findViewById(R.id.flShootFilters);
        f = root.findViewById(R.id.rlCancel);
        g = root.findViewById(R.id.flShootEvent);
        h = root.findViewById(R.id.rvShootFilter);
        i = root.findViewById(R.id.tvFilter);
        j = root.findViewById(R.id.tvShootTime);
    }
}
