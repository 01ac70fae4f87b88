/*
 * Holds the paint screen's views, found once by id under the given root: the containers, the
 * background image, the drawing view, the toolbar text buttons, the three choice panels with their
 * lists, and the pen size bar with its label.
 */
package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vilyever.drawingview.DrawingView;

import empty.linglong.player.R;

/**
 * Binding of activity_paint.
 */
public class ActivityPaintBinding extends BaseBinding {
    public final ViewGroup eventContainer;
    public final ViewGroup paintLayout;
    public final ImageView ivBgImage;
    /**
     * DrawingView comes from the vilyever drawing library; the field keeps that type, so drawing
     * calls go straight to the library object without a cast.
     */
    public final DrawingView drawingView;
    public final TextView ivBack;
    public final TextView ivWithdraw;
    public final TextView ivWithdrawal;
    public final TextView ivSave;
    public final TextView ivCast;
    public final TextView ivPenColor;
    public final TextView ivEraser;
    public final TextView ivBgColor;
    public final TextView ivBgPic;
    /**
     * The three panels are typed as plain View, so only View methods such as setVisibility are
     * reachable without a cast.
     */
    public final View llPenColor;
    public final View llBgColor;
    public final View llBgPic;
    public final SeekBar sbPenSize;
    public final TextView tvPenSize;
    public final RecyclerView rvPenColor;
    public final RecyclerView rvBgColor;
    public final RecyclerView rvBgPic;

    /**
     * super(root) runs first and tags the root; each lookup after it is independent, so their
     * order is free, and an id missing from the inflated layout leaves its field null.
     */
    public ActivityPaintBinding(View root) {
        super(root);
        eventContainer = root.findViewById(R.id.eventContainer);
        paintLayout = root.findViewById(R.id.paintLayout);
        ivBgImage = root.findViewById(R.id.ivBgImage);
        drawingView = root.findViewById(R.id.drawingView);
        ivBack = root.findViewById(R.id.ivBack);
        ivWithdraw = root.findViewById(R.id.ivWithdraw);
        ivWithdrawal = root.findViewById(R.id.ivWithdrawal);
        ivSave = root.findViewById(R.id.ivSave);
        ivCast = root.findViewById(R.id.ivCast);
        ivPenColor = root.findViewById(R.id.ivPenColor);
        ivEraser = root.findViewById(R.id.ivEraser);
        ivBgColor = root.findViewById(R.id.ivBgColor);
        ivBgPic = root.findViewById(R.id.ivBgPic);
        llPenColor = root.findViewById(R.id.llPenColor);
        llBgColor = root.findViewById(R.id.llBgColor);
        llBgPic = root.findViewById(R.id.llBgPic);
        sbPenSize = root.findViewById(R.id.sbPenSize);
        tvPenSize = root.findViewById(R.id.tvPenSize);
        rvPenColor = root.findViewById(R.id.rvPenColor);
        rvBgColor = root.findViewById(R.id.rvBgColor);
        rvBgPic = root.findViewById(R.id.rvBgPic);
    }
}
