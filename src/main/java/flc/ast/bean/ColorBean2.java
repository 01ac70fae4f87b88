/*
 * Plain holder for one swatch value and its selected flag.
 */
package flc.ast.bean;

/**
 * A swatch: value is a colour int for PenColorAdapter and a drawable id for TextureAdapter.
 */
public class ColorBean2 {
    public int value;
    public boolean selected;

    public ColorBean2(int value, boolean selected) {
        this.value = value;
        this.selected = selected;
    }
}
