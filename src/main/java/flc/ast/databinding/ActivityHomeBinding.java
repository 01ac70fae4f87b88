/*
 * Holds the home layout's views, each found once by id under the given root, so screen code
 * reaches the album row, the buttons and the two lists through final fields instead of searching
 * the tree again.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import empty.linglong.player.R;

/**
 * Binding of activity_home.
 */
public class ActivityHomeBinding extends BaseBinding {
    public final LinearLayout llAlbum;
    public final Button btnPaintColor;
    public final Button btnPaintPicture;
    public final Button btnPaintRecord;
    public final Button btnEditPictureRecord;
    public final Button btnToolRecord;
    public final Button btnShoot12;
    public final Button btnShoot13;
    public final RecyclerView rvVideo;
    public final RecyclerView rvPicked;

    /**
     * The root must already be inflated from the matching layout; an id it lacks makes
     * findViewById return null, and that final field stays null for the binding's whole life.
     */
    public ActivityHomeBinding(View root) {
        super(root);
        llAlbum = root.findViewById(R.id.llAlbum);
        btnPaintColor = root.findViewById(R.id.btnPaintColor);
        btnPaintPicture = root.findViewById(R.id.btnPaintPicture);
        btnPaintRecord = root.findViewById(R.id.btnPaintRecord);
        btnEditPictureRecord = root.findViewById(R.id.btnEditPictureRecord);
        btnToolRecord = root.findViewById(R.id.btnToolRecord);
        btnShoot12 = root.findViewById(R.id.btnShoot12);
        btnShoot13 = root.findViewById(R.id.btnShoot13);
        rvVideo = root.findViewById(R.id.rvVideo);
        rvPicked = root.findViewById(R.id.rvPicked);
    }
}
