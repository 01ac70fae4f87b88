/*
 * Plain holder for one picked item; being Serializable lets a list of them travel as an Intent
 * extra into HomeActivity's picked list.
 */
package flc.ast.bean;

import java.io.Serializable;

/**
 * One picked item of the album: mode 11 hands the list of them back to its caller in an Intent.
 */
public class SelectVideoBean implements Serializable {
    public String name;
    public String path;
    public boolean checked;
    public String dateTime;
    /**
     * Length in ms as a number, unlike FileBean's text.
     */
    public long duration;

    public SelectVideoBean(String name, String path, boolean checked, String dateTime, long duration) {
        this.name = name;
        this.path = path;
        this.checked = checked;
        this.dateTime = dateTime;
        this.duration = duration;
    }
}
