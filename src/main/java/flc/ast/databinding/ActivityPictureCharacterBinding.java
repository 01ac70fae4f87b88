/*
 * Holds the picture text screen's views found by id: the nested title bar binding, the containers,
 * the image, the StkTextView named tvStickerText, the text input, a confirm view and the color
 * list.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import empty.linglong.player.R;

import stark.common.basic.view.StkTextView;

/**
 * Binding of activity_picture_character.
 */
public class ActivityPictureCharacterBinding extends BaseBinding {
    public final PicTitleBarBinding includeTitle;
    public final FrameLayout event1Container;
    public final RelativeLayout rlContainer;
    public final ImageView ivImage;
    /**
     * StkTextView is from the stark common view library; the field keeps that type so its own
     * methods are callable without a cast.
     */
    public final StkTextView tvStickerText;
    public final EditText etText;
    public final View ivFontConfirm;
    public final RecyclerView rvColor;

    public ActivityPictureCharacterBinding(View root) {
        super(root);
        // Unlike the plain lookups, a missing includeTitle id here fails construction, because the
        // nested binding then works on a null root.
        includeTitle = new PicTitleBarBinding(root.findViewById(R.id.includeTitle));
        event1Container = root.findViewById(R.id.event1Container);
        rlContainer = root.findViewById(R.id.rlContainer);
        ivImage = root.findViewById(R.id.ivImage);
        tvStickerText = root.findViewById(R.id.tvStickerText);
        etText = root.findViewById(R.id.etText);
        ivFontConfirm = root.findViewById(R.id.ivFontConfirm);
        rvColor = root.findViewById(R.id.rvColor);
    }
}
