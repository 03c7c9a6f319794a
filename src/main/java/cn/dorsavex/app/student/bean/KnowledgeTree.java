/*
 * Knowledge point tree node holding ids, names, an int level, an isLeaf string and a childrens
 * list of further KnowledgeTree nodes. Setters exist for knowledgeId, name, levelName and
 * childrens, so code can rename a node or replace its subtree in place.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;
import java.util.List;

public class KnowledgeTree implements Serializable {
    private String knowledgeId;
    private String name;
    private String alias;
    /**
     * levelName has a setter but no getter.
     */
    private String levelName;
    private int level;
    /**
     * isLeaf is stored as a string, separately from the childrens list.
     */
    private String isLeaf;
    private String subjectId;
    /**
     * Returned by reference, so adding to getChildrens() changes this node's subtree; it is null
     * when unset.
     */
    private List<KnowledgeTree> childrens;

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getLevel() {
        return level;
    }

    public String getIsLeaf() {
        return isLeaf;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public List<KnowledgeTree> getChildrens() {
        return childrens;
    }

    public void setChildrens(List<KnowledgeTree> childrens) {
        this.childrens = childrens;
    }
}
