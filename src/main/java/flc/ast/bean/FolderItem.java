/*
 * Plain holder for a folder's name and its creation time text.
 */
package flc.ast.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A folder row of FolderAdapter: reports item type 1, the type of its folder provider.
 */
public class FolderItem implements MultiItemEntity {
    public String name;
    public String createTime;

    public FolderItem(String name, String createTime) {
        this.name = name;
        this.createTime = createTime;
    }

    @Override
    public int getItemType() {
        // A fixed 1 lets a multi-type adapter tell folder rows apart.
        return 1;
    }
}
