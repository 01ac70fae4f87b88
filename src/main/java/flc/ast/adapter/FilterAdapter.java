/*
 * Binds each FilterBean to an item_vid_filter cell with its preview picture and name.
 */
package flc.ast.adapter;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import empty.linglong.player.R;

import flc.ast.bean.FilterBean;
import flc.ast.databinding.ItemVidFilterBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

/**
 * Camera filter choices: picture, name, and a frame marking the chosen one.
 */
public class FilterAdapter extends BaseDBRVAdapter<FilterBean, ItemVidFilterBinding> {
    public FilterAdapter() {
        super(R.layout.item_vid_filter, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemVidFilterBinding> helper, FilterBean item) {
        super.convert(helper, item);
        ItemVidFilterBinding dataBinding = helper.getDataBinding();
        dataBinding.ivFilterImage.setImageResource(item.imageRes);
        dataBinding.tvFilterName.setText(item.name);
        // Selection is shown through the image view's selected state, so the caller must clear the
        // old item and refresh for a single choice to stay marked.
        dataBinding.ivFilterImage.setSelected(item.isSelected);
    }
}
