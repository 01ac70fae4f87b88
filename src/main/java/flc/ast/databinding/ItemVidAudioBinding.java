/*
 * Holds one audio row's two labels, name and duration, found once by id under the row root; no
 * image is bound.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import empty.linglong.player.R;

/**
 * Binding of item_vid_audio.
 */
public class ItemVidAudioBinding extends BaseBinding {
    public final TextView tvName;
    public final TextView tvDuration;

    public ItemVidAudioBinding(View root) {
        super(root);
        tvName = root.findViewById(R.id.tvName);
        tvDuration = root.findViewById(R.id.tvDuration);
    }
}
