/*
 * Plain holder for one picture filter choice; PictureFilterActivity keeps one selected and relies
 * on the list order.
 */
package flc.ast.bean;

/**
 * A filter choice of ImageFilterAdapter: its name, its picture and whether it is selected.
 */
public class FilterItem {
    public String name;
    public int imageRes;
    public boolean selected;

    public FilterItem(String name, int imageRes, boolean selected) {
        this.name = name;
        this.imageRes = imageRes;
        this.selected = selected;
    }
}
