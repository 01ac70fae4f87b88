/*
 * Shows pen colors as swatches in a data-bound list, using ColorBean2.value as the color, and
 * shows the mark on the bean flagged as selected.
 */
package flc.ast.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import empty.linglong.player.R;

import flc.ast.bean.ColorBean2;
import flc.ast.databinding.ItemPenColorStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class PenColorAdapter extends BaseDBRVAdapter<ColorBean2, ItemPenColorStyleBinding> {
    public PenColorAdapter() {
        super(R.layout.item_pen_color_style, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemPenColorStyleBinding> helper, ColorBean2 item) {
        super.convert(helper, item);
        ItemPenColorStyleBinding dataBinding = helper.getDataBinding();
        // Here value is treated as a color int; TextureAdapter reads the same field as a drawable
        // resource ID.
        dataBinding.colorView.setBackgroundColor(item.value);
        if (item.selected) {
            dataBinding.selectedMark.setVisibility(View.VISIBLE);
        } else {
            dataBinding.selectedMark.setVisibility(View.GONE);
        }
    }
}
