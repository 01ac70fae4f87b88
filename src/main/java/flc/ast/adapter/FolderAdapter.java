/*
 * Lists folders in a provider-based multi-type adapter. One provider is an StkSingleSpanProvider
 * built with 68; the other renders view type 1, showing each folder's name and a shortened
 * creation time.
 */
package flc.ast.adapter;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import empty.linglong.player.R;

import flc.ast.bean.FolderItem;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class FolderAdapter extends StkProviderMultiAdapter<FolderItem> {
    public FolderAdapter() {
        addItemProvider(new StkSingleSpanProvider<FolderItem>(68));
        addItemProvider(new FolderItemProvider());
    }

    private class FolderItemProvider extends BaseItemProvider<FolderItem> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_new_file;
        }

        @Override
        public void convert(BaseViewHolder helper, FolderItem item) {
            helper.setText(R.id.tvName, item.name);
            // Only the first 16 characters of createTime are shown, so the string must be at least
            // that long or substring throws.
            helper.setText(R.id.tvCreateTime, item.createTime.substring(0, 16));
        }
    }
}
