/*
 * Lists cast target devices by name and shows a different link-state icon on the one row whose
 * adapter position matches selectedPosition.
 */
package flc.ast.adapter;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import empty.linglong.player.R;

import flc.ast.databinding.ItemCastScreenBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class CastScreenAdapter extends BaseDBRVAdapter<LelinkServiceInfo, ItemCastScreenBinding> {

    /**
     * A value of -1 means no device is selected, because no bound position equals it.
     */
    public int selectedPosition = -1;

    public CastScreenAdapter() {
        super(R.layout.item_cast_screen, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemCastScreenBinding> helper, LelinkServiceInfo item) {
        super.convert(helper, item);
        ItemCastScreenBinding dataBinding = helper.getDataBinding();
        dataBinding.tvName.setText(item.getName());
    }

    @Override
    public void onBindViewHolder(BaseDataBindingHolder<ItemCastScreenBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        // The icon is set after super binds the row, so the selection icon is applied on top of
        // what convert set.
        if (selectedPosition == position) {
            holder.getDataBinding().ivLinkState.setImageResource(R.drawable.aaylj);
        } else {
            holder.getDataBinding().ivLinkState.setImageResource(R.drawable.aalj);
        }
    }

    /**
     * Setting the same position again returns early and skips the full refresh.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition == position) {
            return;
        }
        selectedPosition = position;
        // The whole list is rebound so the previously selected row loses its icon as well as the
        // new row gaining it.
        notifyDataSetChanged();
    }
}
