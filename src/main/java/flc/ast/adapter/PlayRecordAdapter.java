/*
 * Shows play-record entries with a cover, an mm:ss duration, a date label, the file size and the
 * name.
 */
package flc.ast.adapter;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import empty.linglong.player.R;

import flc.ast.bean.SelectVideoBean;
import flc.ast.databinding.ItemPlayerStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class PlayRecordAdapter extends BaseDBRVAdapter<SelectVideoBean, ItemPlayerStyleBinding> {
    public PlayRecordAdapter() {
        super(R.layout.item_player_style, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemPlayerStyleBinding> helper, SelectVideoBean item) {
        super.convert(helper, item);

        ItemPlayerStyleBinding dataBinding = helper.getDataBinding();
        Glide.with(dataBinding.ivCover).load(item.path).into(dataBinding.ivCover);
        // Because the pattern is mm:ss, durations of an hour or more show only minutes and
        // seconds; for example, 3,725,000 ms appears as 02:05.
        dataBinding.tvDuration.setText(TimeUtils.millis2String(item.duration, "mm:ss"));
        // The label is the file-name part of item.dateTime, which is the text after its last path
        // separator.
        dataBinding.tvDate.setText(FileUtils.getFileName(item.dateTime));
        // The size is read from the file at item.path on each bind, not stored in the bean.
        dataBinding.tvSize.setText(FileUtils.getSize(item.path));
        dataBinding.tvName.setText(item.name);

    }
}
