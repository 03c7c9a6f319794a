/*
 * Pairs an area name with a level string and a selection flag. The flag starts false and is the
 * only field that can change.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class AreaTopBean implements Serializable {
    private String name;
    private String level;
    private boolean selected;

    public AreaTopBean(String name, String level) {
        this.name = name;
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
