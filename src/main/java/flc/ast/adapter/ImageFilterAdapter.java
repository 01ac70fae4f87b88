/*
 * Lists image filters with a preview image and a name, and highlights the entry whose selected
 * flag is set.
 */
package flc.ast.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import empty.linglong.player.R;

import flc.ast.bean.FilterItem;
import flc.ast.databinding.ItemFilterBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class ImageFilterAdapter extends BaseDBRVAdapter<FilterItem, ItemFilterBinding> {
    public ImageFilterAdapter() {
        super(R.layout.item_filter, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemFilterBinding> helper, FilterItem item) {
        super.convert(helper, item);
        ItemFilterBinding dataBinding = helper.getDataBinding();
        dataBinding.tvFilterName.setText(item.name);
        dataBinding.ivFilter.setImageResource(item.imageRes);
        if (item.selected) {
            // A selected entry gets #FAB586 text and a visible mark. An unselected one gets white
            // text and an INVISIBLE mark that still keeps its space, so the layout does not shift
            // when the selection changes.
            dataBinding.tvFilterName.setTextColor(Color.parseColor("#FAB586"));
            dataBinding.selectedMark.setVisibility(View.VISIBLE);
        } else {
            dataBinding.tvFilterName.setTextColor(Color.parseColor("#ffffff"));
            dataBinding.selectedMark.setVisibility(View.INVISIBLE);
        }
    }
}
