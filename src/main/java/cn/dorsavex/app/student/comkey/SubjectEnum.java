/*
 * Maps school subjects to their Chinese names and two-digit codes; toString returns the code, and
 * getEnumByCode turns a code back into a subject.
 */
package cn.dorsavex.app.student.comkey;

/**
*   科目枚举
*/
public enum SubjectEnum {
    CHINESE("语文", "01"),
    MATH("数学", "02"),
    ENGLISH("英语", "03"),
    MORALITY_AND_LAW("道德与法治", "04"),
    HISTORY("历史", "05"),
    PHYSICS("物理", "06"),
    BIOLOGY("生物", "07"),
    CHEMISTRY("化学", "08"),
    GEOGRAPHY("地理", "09"),
    SCIENCE("科学","10"),
    HISTORY_AND_SOCIETY("历史与社会","11"),
    OTHER("其他","99");

    private String name;
    private String code;

    SubjectEnum(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    void setCode(String code) {
        this.code = code;
    }

    public String toString() {
        return this.code;
    }

    /**
     * Scans the constants in declaration order, comparing codes with equals; an unknown code such
     * as "12" matches nothing and falls through to OTHER, the same result as "99".
     */
    public static SubjectEnum getEnumByCode(String subjectCode){
        for(SubjectEnum subjectEnum : SubjectEnum.values()){
            if(subjectEnum.getCode().equals(subjectCode)){
                return subjectEnum;
            }
        }
        return SubjectEnum.OTHER;
    }
}
