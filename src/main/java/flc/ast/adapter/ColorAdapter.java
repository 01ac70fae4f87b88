/*
 * Binds each ColorBean to an item_color cell: the colour text is parsed into the cell's
 * background, and selectedMark shows only for selected items.
 */
package flc.ast.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import empty.linglong.player.R;

import flc.ast.bean.ColorBean;
import flc.ast.databinding.ItemColorBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

/**
 * Colour swatches: item.color is parsed as a colour text (e.g. "#FF0000"); the selected one shows
 * the mark.
 */
public class ColorAdapter extends BaseDBRVAdapter<ColorBean, ItemColorBinding> {
    public ColorAdapter() {
        super(R.layout.item_color, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemColorBinding> helper, ColorBean item) {
        super.convert(helper, item);
        ItemColorBinding dataBinding = helper.getDataBinding();
        // Color.parseColor throws IllegalArgumentException on text it cannot read, so every swatch
        // needs a valid colour text.
        dataBinding.colorView.setBackgroundColor(Color.parseColor(item.color));
        dataBinding.selectedMark.setVisibility(item.selected ? View.VISIBLE : View.GONE);
    }
}
