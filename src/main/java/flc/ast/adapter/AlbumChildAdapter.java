/*
 * Shows each SelectVideoBean as a thumbnail in a data-bound list item, loading the image from the
 * bean's path with Glide.
 */
package flc.ast.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import empty.linglong.player.R;

import flc.ast.bean.SelectVideoBean;
import flc.ast.databinding.ItemLittlePicBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class AlbumChildAdapter extends BaseDBRVAdapter<SelectVideoBean, ItemLittlePicBinding> {
    public AlbumChildAdapter() {
        super(R.layout.item_little_pic, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemLittlePicBinding> helper, SelectVideoBean item) {
        super.convert(helper, item);
        ItemLittlePicBinding dataBinding = helper.getDataBinding();
        // Glide is bound to the ImageView itself, so the load follows that view's lifecycle and
        // replaces any earlier request when the row is recycled.
        Glide.with(dataBinding.ivPic).load(item.path).into(dataBinding.ivPic);
    }
}
