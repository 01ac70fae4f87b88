/*
 * Plain holder for one camera filter choice, keeping the filter object together with the label and
 * picture shown for it.
 */
package flc.ast.bean;

import com.otaliastudios.cameraview.filter.Filter;

/**
 * One camera filter of the shoot screen: its name, preview picture, the filter set on the camera
 * and whether it is the chosen one.
 */
public class FilterBean {
    public String name;
    public int imageRes;
    public Filter filter;
    public boolean isSelected;

    public FilterBean(String name, int imageRes, Filter filter, boolean isSelected) {
        this.name = name;
        this.imageRes = imageRes;
        this.filter = filter;
        this.isSelected = isSelected;
    }
}
