/*
 * Appends colour swatches to a list that a ColorAdapter later shows; the text is parsed only when
 * a swatch is drawn.
 */
package flc.ast.activity;

import java.util.List;

import flc.ast.bean.ColorBean;

/**
 * Fills the colour lists of the picture screens.
 */
public class ColorBeanUtil {

    /**
     * Adds a swatch holding the colour text exactly as given.
     */
    public static void addColor(String color, boolean selected, List<ColorBean> list) {
        list.add(new ColorBean(color, selected));
    }
}
