/*
 * Lists playback speed choices as text chips, giving the selected one a different background and
 * white text.
 */
package flc.ast.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import empty.linglong.player.R;

import flc.ast.bean.SpeedItem;
import flc.ast.databinding.ItemVideoSpeedBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class VideoSpeedAdapter extends BaseDBRVAdapter<SpeedItem, ItemVideoSpeedBinding> {
    public VideoSpeedAdapter() {
        super(R.layout.item_video_speed, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemVideoSpeedBinding> helper, SpeedItem item) {
        super.convert(helper, item);
        ItemVideoSpeedBinding dataBinding = helper.getDataBinding();
        dataBinding.tvSpeed.setText(item.text);
        // Background and text color are both set in each branch, so recycled rows never carry
        // another item's selected styling; unselected items get #64666F text.
        if (item.selected) {
            dataBinding.speedContainer.setBackgroundResource(R.drawable.aaxuanzhong);
            dataBinding.tvSpeed.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            dataBinding.speedContainer.setBackgroundResource(R.drawable.aawxuanzhong);
            dataBinding.tvSpeed.setTextColor(Color.parseColor("#64666F"));
        }
    }
}
