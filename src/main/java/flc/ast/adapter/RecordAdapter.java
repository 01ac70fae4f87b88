/*
 * Binds each FileBean to an item_record cell: Glide loads the picture at filePath into
 * ivRecordPic, and the name and playTime text go with it.
 */
package flc.ast.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import empty.linglong.player.R;

import flc.ast.bean.FileBean;
import flc.ast.databinding.ItemRecordBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

/**
 * Grid cell of a saved picture: the picture, its name, its time and the more button.
 */
public class RecordAdapter extends BaseDBRVAdapter<FileBean, ItemRecordBinding> {
    public RecordAdapter() {
        super(R.layout.item_record, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemRecordBinding> helper, FileBean item) {
        super.convert(helper, item);
        ItemRecordBinding dataBinding = helper.getDataBinding();
        // Binding Glide to the image view ties the load to that view, so a reused cell shows the
        // new item's picture.
        Glide.with(dataBinding.ivRecordPic).load(item.filePath).into(dataBinding.ivRecordPic);
        dataBinding.tvRecordName.setText(item.fileName);
        dataBinding.tvRecordTime.setText(item.playTime);
    }
}
