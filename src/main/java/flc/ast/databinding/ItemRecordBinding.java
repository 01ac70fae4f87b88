/*
 * Holds one record row's views found once by id: the record picture and two labels for its name
 * and time, with a null field for any id the row layout lacks.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import empty.linglong.player.R;

/**
 * Binding of item_record.
 */
public class ItemRecordBinding extends BaseBinding {
    public final ImageView ivRecordPic;
    public final TextView tvRecordName;
    public final TextView tvRecordTime;

    public ItemRecordBinding(View root) {
        super(root);
        ivRecordPic = root.findViewById(R.id.ivRecordPic);
        tvRecordName = root.findViewById(R.id.tvRecordName);
        tvRecordTime = root.findViewById(R.id.tvRecordTime);
    }
}
