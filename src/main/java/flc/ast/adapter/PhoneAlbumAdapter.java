package flc.ast.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stark.picselect.entity.SelectMediaEntity;

import empty.linglong.player.R;

import stark.common.basic.adaptermutil.StkEmptyProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.view.RoundImageView;

/**
 * Shows phone album media in a multi-type adapter. One provider is an StkEmptyProvider built with
 * 137. The other renders view type 1, loading each entry's image with Glide and reflecting whether
 * it is checked on a selector image. Check state is read from the entity on each bind; this
 * adapter never changes it.
 */
public class PhoneAlbumAdapter extends StkProviderMultiAdapter<SelectMediaEntity> {
    public PhoneAlbumAdapter() {
        addItemProvider(new StkEmptyProvider<SelectMediaEntity>(137));
        addItemProvider(new AlbumItemProvider());
    }

    private class AlbumItemProvider extends BaseItemProvider<SelectMediaEntity> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_phone_album;
        }

        @Override
        public void convert(BaseViewHolder helper, SelectMediaEntity item) {
            RoundImageView ivAlbumPic = helper.getView(R.id.ivAlbumPic);
            Glide.with(ivAlbumPic).load(item.getPath()).into(ivAlbumPic);
            ImageView ivSelector = helper.getView(R.id.ivSelector);
            // The selected state is set on every bind, true or false, so a recycled row shows this
            // entity's check state and not that of a previous entity.
            ivSelector.setSelected(item.isChecked());
        }
    }
}
