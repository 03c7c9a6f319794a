/*
 * Holds a type, the subject, knowledge, menu and material ids, an index and a menu code. All are
 * read-only strings, so index must be parsed before it is used as a number.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class QrCodeBeen implements Serializable {
    private String type;
    private String subjectId;
    private String knowledgeId;
    private String menuId;
    private String materialId;
    private String index;
    private String menuCode;

    public String getType() {
        return type;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getIndex() {
        return index;
    }

    public String getMenuCode() {
        return menuCode;
    }
}
