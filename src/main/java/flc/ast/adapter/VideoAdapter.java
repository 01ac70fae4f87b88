/*
 * Binds each FileBean to an item_vid_video row: Glide loads a cover straight from the video's own
 * path, and the name and playTime text go beside it.
 */
package flc.ast.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import empty.linglong.player.R;

import flc.ast.bean.FileBean;
import flc.ast.databinding.ItemVidVideoBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

/**
 * Video file rows: cover, name, duration and a more button (ivHomeMore).
 */
public class VideoAdapter extends BaseDBRVAdapter<FileBean, ItemVidVideoBinding> {
    public VideoAdapter() {
        super(R.layout.item_vid_video, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemVidVideoBinding> helper, FileBean item) {
        super.convert(helper, item);
        ItemVidVideoBinding dataBinding = helper.getDataBinding();
        // Given a local video path, Glide decodes a frame of the video as the cover.
        Glide.with(dataBinding.ivCover).load(item.filePath).into(dataBinding.ivCover);
        dataBinding.tvName.setText(item.fileName);
        dataBinding.tvDuration.setText(item.playTime);
    }
}
