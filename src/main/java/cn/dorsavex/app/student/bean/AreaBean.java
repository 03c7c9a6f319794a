/*
 * A tree node for an area: an id, a name, child areas of the same type and a selection flag. The
 * flag is the only field with a setter.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;
import java.util.List;

public class AreaBean implements Serializable {
    private String id;
    private String name;
    private List<AreaBean> child;
    private boolean selected;

    public AreaBean() {
    }

    /**
     * Builds a node without children; child stays null, and no setter exists to add any.
     */
    public AreaBean(String id, String name, boolean selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<AreaBean> getChild() {
        return child;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
