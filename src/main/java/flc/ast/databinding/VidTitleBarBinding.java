/*
 * Finds only the back view and the confirm ImageView, searching under the title bar's own root
 * rather than the whole screen.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import empty.linglong.player.R;

/**
 * Title bar of the audio screen: back and confirm.
 */
public class VidTitleBarBinding extends BaseBinding {
    public final View ivBack;
    public final ImageView ivConfirm;

    public VidTitleBarBinding(View root) {
        super(root);
        ivBack = root.findViewById(R.id.ivBack);
        ivConfirm = root.findViewById(R.id.ivConfirm);
    }
}
