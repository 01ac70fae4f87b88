/*
 * Lists video files in a multi-type adapter. One provider is an StkEmptyProvider built with 88;
 * the other renders view type 1. Each row shows a thumbnail, the name, the file's last-modified
 * time, the play time and the file size. The public viewMode field controls whether a selection
 * indicator appears. Any code that changes viewMode must refresh the list so visible rows pick up
 * the change.
 */
package flc.ast.adapter;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import empty.linglong.player.R;

import flc.ast.bean.FileBean;

import stark.common.basic.adaptermutil.StkEmptyProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.view.RoundImageView;

public class VideoListAdapter extends StkProviderMultiAdapter<FileBean> {
    public VideoListAdapter() {
        addItemProvider(new StkEmptyProvider<>(88));
        addItemProvider(new VideoItemProvider());
    }

    // In mode 5 the selection indicator is shown
    public int viewMode;

    private class VideoItemProvider extends BaseItemProvider<FileBean> {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_video_list;
        }

        @Override
        public void convert(BaseViewHolder helper, FileBean item) {
            ImageView ivVideoSelector = helper.findView(R.id.ivVideoSelector);
            // Outside mode 5 the selector is GONE and its selected state is left untouched. Only
            // mode 5 makes it visible and sets it to match item.selected.
            if (viewMode == 5) {
                ivVideoSelector.setVisibility(View.VISIBLE);
                if (item.selected) {
                    ivVideoSelector.setSelected(true);
                } else {
                    ivVideoSelector.setSelected(false);
                }
            } else {
                ivVideoSelector.setVisibility(View.GONE);
            }
            RoundImageView ivVideoImage = helper.findView(R.id.ivVideoImage);
            helper.setText(R.id.tvName, item.fileName);
            // The thumbnail is loaded with Glide from filePath and bound to the view, so a
            // recycled row's earlier request is replaced.
            Glide.with(ivVideoImage).load(item.filePath).into(ivVideoImage);
            // The date comes from the file at item.filePath, not from the bean, formatted as
            // year.month.day hour:minute.
            helper.setText(R.id.tvTime, TimeUtils.millis2String(FileUtils.getFileLastModified(item.filePath), "yyyy.MM.dd HH:mm"));
            // playTime is shown as stored in the bean; it is not read from the file.
            helper.setText(R.id.tvPlayTime, item.playTime);
            // The size is read from the file at item.filePath on every bind.
            helper.setText(R.id.tvSize, FileUtils.getSize(item.filePath));
        }
    }
}
