/*
 * Looks up the back, confirm, title and right views under the included title bar's root, not under
 * the whole screen, so a same id elsewhere on the screen is never matched.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import empty.linglong.player.R;

/**
 * Binding of pic_title_bar, the title bar included by the picture screens.
 */
public class PicTitleBarBinding extends BaseBinding {
    public final View ivBack;
    public final View ivConfirm;
    public final TextView tvTitle;
    public final View rightView;

    public PicTitleBarBinding(View root) {
        super(root);
        ivBack = root.findViewById(R.id.ivBack);
        ivConfirm = root.findViewById(R.id.ivConfirm);
        tvTitle = root.findViewById(R.id.tvTitle);
        rightView = root.findViewById(R.id.rightView);
    }
}
