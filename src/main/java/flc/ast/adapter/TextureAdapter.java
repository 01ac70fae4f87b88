/*
 * Shows textures in a data-bound list, using ColorBean2.value as a drawable resource ID, and marks
 * the bean flagged as selected.
 */
package flc.ast.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import empty.linglong.player.R;

import flc.ast.bean.ColorBean2;
import flc.ast.databinding.ItemTextureStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class TextureAdapter extends BaseDBRVAdapter<ColorBean2, ItemTextureStyleBinding> {
    public TextureAdapter() {
        super(R.layout.item_texture_style, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemTextureStyleBinding> helper, ColorBean2 item) {
        super.convert(helper, item);
        ItemTextureStyleBinding dataBinding = helper.getDataBinding();
        // Here value must be a drawable resource ID; PenColorAdapter reads the same field as a
        // color int.
        dataBinding.ivTexture.setImageResource(item.value);
        if (item.selected) {
            dataBinding.selectedMark.setVisibility(View.VISIBLE);
        } else {
            dataBinding.selectedMark.setVisibility(View.GONE);
        }
    }
}
