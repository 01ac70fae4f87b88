/*
 * Plain holder for one swatch; its colour text is parsed only when ColorAdapter draws it.
 */
package flc.ast.bean;

/**
 * A colour swatch of ColorAdapter: the colour as the text the screen gives, and whether it is
 * selected.
 */
public class ColorBean {
    public String color;
    public boolean selected;

    public ColorBean(String color, boolean selected) {
        this.color = color;
        this.selected = selected;
    }
}
