/*
 * Binds each FileBean to an item_vid_audio row, putting fileName in tvName and the playTime text
 * in tvDuration. The base convert runs first, then the texts are set.
 */
package flc.ast.adapter;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import empty.linglong.player.R;

import flc.ast.bean.FileBean;
import flc.ast.databinding.ItemVidAudioBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

/**
 * Audio file rows: name, duration and a more button (ivMore).
 */
public class AudioAdapter extends BaseDBRVAdapter<FileBean, ItemVidAudioBinding> {
    public AudioAdapter() {
        super(R.layout.item_vid_audio, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemVidAudioBinding> helper, FileBean item) {
        super.convert(helper, item);
        ItemVidAudioBinding dataBinding = helper.getDataBinding();
        dataBinding.tvName.setText(item.fileName);
        dataBinding.tvDuration.setText(item.playTime);
    }
}
