/*
 * Plain holder for one background choice; the selected flag is kept by the screen that shows the
 * list.
 */
package flc.ast.bean;

/**
 * A background picture choice: resId is the thumbnail shown in the list, bgImage the picture put
 * behind the drawing.
 */
public class BgPicBean {
    public int resId;
    public int bgImage;
    public boolean selected;

    public BgPicBean(int resId, int bgImage, boolean selected) {
        this.resId = resId;
        this.bgImage = bgImage;
        this.selected = selected;
    }
}
