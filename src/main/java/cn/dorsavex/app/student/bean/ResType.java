/*
 * Gathers resource-type codes as public String constants with no methods, so callers compare a
 * code against them with equals. The values do not form a contiguous range: QUESTION_BANK is "-1"
 * and TAKE_PHOTO is "30". LESSON_CARMEA ("16") is a different code from TAKE_PHOTO even though
 * both carry the same note.
 */
package cn.dorsavex.app.student.bean;

public class ResType {
    public static final String VIDEO = "1";//视频
    public static final String AUDIO = "2";//音频
    public static final String PPT = "3";//ppt
    public static final String AUDIO_TEXT = "4";//音频文本同步
    public static final String PAPER_5 = "5";//图文

    public static final String AUDIO_E_WORD = "6";//听力语音
    public static final String FINAL_TEST = "7";//期末考试
    public static final String PICTURE = "8";//图片
    public static final String DOC = "9";//文档
    public static final String PAPER = "10";//试卷

    public static final String QUESTION_BANK = "-1";//题库
    public static final String TALK = "11";//口语
    public static final String PAINT = "12";//画板
    public static final String SCREEN_SHOT = "13";//截屏
    public static final String SHOUT_INTERACT = "14";//喊课互动
    public static final String TAKE_PHOTO = "30";//拍摄

    public static final String LESSON_CARMEA = "16";//拍摄
    public static final String RES_3D = "20";//3D
    public static final String GRAPHIC = "21";//UE素材

    public static final String PEN_TALK_PAINT = "22";//微书

}
