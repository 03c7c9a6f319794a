/*
 * Groups ChangeMaterialBean entries under a name and a press id. The name and the content list can
 * be replaced; pressId cannot.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;
import java.util.List;

public class ChangeMaterialListBean implements Serializable {
    private String name;
    private String pressId;
    private List<ChangeMaterialBean> content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPressId() {
        return pressId;
    }

    public List<ChangeMaterialBean> getContent() {
        return content;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show through this
     * bean.
     */
    public void setContent(List<ChangeMaterialBean> content) {
        this.content = content;
    }
}
