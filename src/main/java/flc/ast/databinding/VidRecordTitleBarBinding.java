package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import empty.linglong.player.R;

/**
 * Title bar of the tool records, read by letter: a back, b confirm, e right view, f title.
 */
public class VidRecordTitleBarBinding extends BaseBinding {
    public final View a;
    public final ImageView b;
    public final View e;
    public final TextView f;

    public VidRecordTitleBarBinding(View root) {
        super(root);
        a = root.findViewById(R.id.ivBack);
        b = root.findViewById(R.id.ivConfirm);
        e = root.findViewById(R.id.rightView);
        f = root.findViewById(R.id.tvTitle);
    }
}
