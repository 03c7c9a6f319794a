/*
 * Wraps a uuid and a list of ChangeMaterialBean items. It has setters only, so nothing in this
 * class reads them back.
 */
package cn.dorsavex.app.student.bean;

import java.util.List;

public class SaveMaterialData {
    private String uuid;
    private List<ChangeMaterialBean> studentMaterialInfoList;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setStudentMaterialInfoList(List<ChangeMaterialBean> studentMaterialInfoList) {
        this.studentMaterialInfoList = studentMaterialInfoList;
    }
}
