/*
 * Describes one material: an id, a name, a subject id, a press id and an alias. The name, subject
 * id and alias have setters; materialId and pressId are read-only.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class ChangeMaterialBean implements Serializable {
    private String materialId;
    private String materialName;
    private String subjectId;
    /**
     * pressId has no setter; it matches the field of the same name on ChangeMaterialListBean.
     */
    private String pressId;
    private String alias;

    public String getMaterialId() {
        return materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getPressId() {
        return pressId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
