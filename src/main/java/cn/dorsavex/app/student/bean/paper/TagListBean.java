/*
 * Holds one tag's identifiers, name, subject and difficulty data as a Serializable bean, with a
 * toString that prints every field for logging. Several fields are typed Object and may carry
 * values of any type.
 */
package cn.dorsavex.app.student.bean.paper;

import java.io.Serializable;

public class TagListBean implements Serializable {

    private String tagId;
    /**
     * Object-typed like tagDifficultyValue, tagType and tagTypeName; check the runtime type before
     * casting.
     */
    private Object difficultyLevel;
    private String tagMId;
    private Object tagDifficultyValue;
    private Object tagType;
    private Object tagTypeName;
    private String tagName;
    private String subjectId;

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagId() {
        return tagId;
    }

    public void setDifficultyLevel(Object difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    public Object getDifficultyLevel() {
        return difficultyLevel;
    }

    public void setTagMId(String tagMId) {
        this.tagMId = tagMId;
    }

    public String getTagMId() {
        return tagMId;
    }

    public void setTagDifficultyValue(Object tagDifficultyValue) {
        this.tagDifficultyValue = tagDifficultyValue;
    }

    public Object getTagDifficultyValue() {
        return tagDifficultyValue;
    }

    public void setTagType(Object tagType) {
        this.tagType = tagType;
    }

    public Object getTagType() {
        return tagType;
    }

    public void setTagTypeName(Object tagTypeName) {
        this.tagTypeName = tagTypeName;
    }

    public Object getTagTypeName() {
        return tagTypeName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagName() {
        return tagName;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    /**
     * Builds the text by string concatenation, so null fields print as 'null'; with tagId "t1" and
     * the rest unset it yields TagListItem{tagId = 't1',difficultyLevel = 'null', and so on
     * through subjectId = 'null'}. The label reads TagListItem rather than the class name.
     */
    @Override
    public String toString() {
        return
                "TagListItem{" +
                        "tagId = '" + tagId + '\'' +
                        ",difficultyLevel = '" + difficultyLevel + '\'' +
                        ",tagMId = '" + tagMId + '\'' +
                        ",tagDifficultyValue = '" + tagDifficultyValue + '\'' +
                        ",tagType = '" + tagType + '\'' +
                        ",tagTypeName = '" + tagTypeName + '\'' +
                        ",tagName = '" + tagName + '\'' +
                        ",subjectId = '" + subjectId + '\'' +
                        "}";
    }
}
