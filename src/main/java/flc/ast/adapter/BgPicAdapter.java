/*
 * Shows background images from resource IDs in a data-bound list and marks the bean flagged as
 * selected.
 */
package flc.ast.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import empty.linglong.player.R;

import flc.ast.bean.BgPicBean;
import flc.ast.databinding.ItemBgPicStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class BgPicAdapter extends BaseDBRVAdapter<BgPicBean, ItemBgPicStyleBinding> {
    public BgPicAdapter() {
        super(R.layout.item_bg_pic_style, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemBgPicStyleBinding> helper, BgPicBean item) {
        super.convert(helper, item);
        ItemBgPicStyleBinding dataBinding = helper.getDataBinding();
        dataBinding.ivBgPic.setImageResource(item.resId);
        // Both branches set visibility on every bind, so a recycled row never keeps the mark from
        // an earlier item.
        if (item.selected) {
            dataBinding.selectedMark.setVisibility(View.VISIBLE);
        } else {
            dataBinding.selectedMark.setVisibility(View.GONE);
        }
    }
}
