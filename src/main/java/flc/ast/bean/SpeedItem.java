/*
 * Plain holder for one speed chip; VideoSpeedActivity divides the video length by speed to show
 * the new length.
 */
package flc.ast.bean;

/**
 * One speed chip: its text, whether it is chosen, and the speed factor it stands for.
 */
public class SpeedItem {
    public String text;
    public boolean selected;
    public float speed;

    public SpeedItem(String text, boolean selected, float speed) {
        this.text = text;
        this.selected = selected;
        this.speed = speed;
    }
}
