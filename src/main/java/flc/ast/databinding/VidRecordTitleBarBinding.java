/*
 * Looks up the record title bar's back, confirm, right and title views under the included bar's
 * root only; ivConfirm is an ImageView here, unlike the plain View in PicTitleBarBinding.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import empty.linglong.player.R;

/**
 * Title bar of the tool records.
 */
public class VidRecordTitleBarBinding extends BaseBinding {
    public final View ivBack;
    public final ImageView ivConfirm;
    public final View rightView;
    public final TextView tvTitle;

    public VidRecordTitleBarBinding(View root) {
        super(root);
        ivBack = root.findViewById(R.id.ivBack);
        ivConfirm = root.findViewById(R.id.ivConfirm);
        rightView = root.findViewById(R.id.rightView);
        tvTitle = root.findViewById(R.id.tvTitle);
    }
}
