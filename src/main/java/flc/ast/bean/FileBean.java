/*
 * Plain holder for a file row, filled by HomeActivity from /addVideo and read by several adapters;
 * playTime is display text, not a number.
 */
package flc.ast.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One saved file in a record list: its path, name, the time or duration text shown for it, and
 * whether it is selected. Reports item type 1, the type of VideoListAdapter's file rows.
 */
public class FileBean implements MultiItemEntity {
    public String filePath;
    public String fileName;
    public String playTime;
    public boolean selected;

    public FileBean(String filePath, String fileName, String playTime, boolean selected) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.playTime = playTime;
        this.selected = selected;
    }

    @Override
    public int getItemType() {
        // A fixed 1 lets a multi-type adapter tell these rows apart.
        return 1;
    }
}
