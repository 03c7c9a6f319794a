/*
 * Lists the upload categories, each carrying a value, a type and a display name, and
 * getValueByType maps a type back to its value.
 */
package cn.dorsavex.app.student.net.fileupload;

public enum UploadType {

    USER_HEAD_IMG("userHeadImg", "", "用户头像"),
    QUESTION_PIC("questionPic", "", "题目图片"),
    TEACHER_UPLOAD_COURSEWARE("teacherCourseware", "", "老师上传课件"),
    TEACHER_UPLOAD_VOICE("teacherVoice", "", "老师上传音频"),
    TEACHER_UPLOAD_IMAGE("teacherImage", "", "老师上传图片"),
    TEACHER_UPLOAD_DOCUMENT("teacherDocument", "", "老师上传文档"),
    TEACHER_HOMEWORK_PIC("techerHomeWorkPic", "", "批改作业痕迹"),
    TEACHER_EDUCATE("teacherEducate", "", "老师截屏、发起绘图"),
    STUDENT_HOMEWORK_PIC("studentHomeWorkPic", "", "学生作业"),
    STUDENT_DRAW("studentDraw", "", "学生绘图"),
    STUDENT_DISCUSS("studentDisCuss", "", "学生讨论"),
    ORAL_AUDIO("oralAudio", "", "学生口语先声音频"),
    STUDENT_PRACTICE("studentPractice", "", "学生随堂练习主观题"),
    ;

    String value;
    String type;
    String name;


    UploadType(String value, String type, String name) {
        this.value = value;
        this.type = type;
        this.name = name;
    }


    public String getValue() {
        return value;
    }


    public String getType() {
        return type;
    }


    public String getName() {
        return name;
    }


    /**
     * Scans the constants in declaration order and returns the first whose type equals the
     * argument. Every constant has the same type text, so the first declared constant wins any
     * match. It returns "" when nothing matches, and also for null, since equals is called on the
     * constant's field.
     */
    public static String getValueByType(String type) {
        for (UploadType t : UploadType.values()) {
            if (t.getType().equals(type)) return t.getValue();
        }

        return "";
    }

}
