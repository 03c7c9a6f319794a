package cn.dorsavex.app.student.net;

/**
 * Addresses of the H5 pages the app shows in its web views. They are built on HostConfig.HOST when
 * this class is first used (after DebugHelper.setEnvironment has run in MyApplication) and sit
 * under "appweb/#/", the hash-routed web app that AppKey's pages use too.
 * <p>
 * A value ending in "/" takes an id appended by the caller ("...article/" + id + "?uuid=..."), a
 * value without query takes "?name=value" appended, and a value with %s placeholders is filled
 * with String.format in the order its parameter names show.
 */
public class API {

    /**
     * Base of the H5 server; callers append a path sent by a page (e.g. "appweb/#/...").
     */
    public static final String HOST = HostConfig.HOST;

    private static final String WEB = HOST + "appweb/#/";

    // ---- homework (write) ----
    /** format: resPaperUserId */
    public static final String H5_WRITE_HOMEWORK = WEB + "homework/write?resPaperUserId=%s";
    /** format: resPaperUserId */
    public static final String H5_CORRECT_SELF_HOMEWORK = WEB + "homework/correctSelf?resPaperUserId=%s";
    /** + "?id=&type=&loginId=" */
    public static final String H5_OFFLINE_CORRECT = WEB + "homework/offlineCorrect";
    /** format: resPaperUserId */
    public static final String H5_WRITE_PAPER_PEN_ANSWER_CARD = WEB + "paperPen/answerCard?resPaperUserId=%s";
    /** format: resPaperUserId */
    public static final String H5_WRITE_PAPER_PEN_BAO_TI_GAN_ANSWER_CARD = WEB + "paperPen/baoTiGanAnswerCard?resPaperUserId=%s";

    // ---- reports ----
    /** format: uuid, id */
    public static final String H5_HOMEWORK_INDEX = WEB + "report/homeworkIndex?uuid=%s&id=%s";
    /** format: uuid, id */
    public static final String H5_ARTICLE_ZH = WEB + "report/articleZh?uuid=%s&id=%s";
    /** format: uuid; callers append "&id=" */
    public static final String H5_WEEK_DATA = WEB + "report/weekData?uuid=%s";
    /** format: uuid, id, subjectId, type */
    public static final String H5_LOOK_REPORT = WEB + "report/lookReport?uuid=%s&id=%s&subjectId=%s&type=%s";
    /** format: uuid, id, subjectId, type */
    public static final String H5_WRITE_TRANS = WEB + "report/writeTrans?uuid=%s&id=%s&subjectId=%s&type=%s";
    /** format: uuid, id, subjectId, type */
    public static final String H5_WRITE_TRANS_TO_CORRECT = WEB + "report/writeTransToCorrect?uuid=%s&id=%s&subjectId=%s&type=%s";
    /** format: examId, uuid, questionId, subjectId */
    public static final String H5_QUESTION_DETAIL = WEB + "score/questionDetail?examId=%s&uuid=%s&questionId=%s&subjectId=%s";
    /** format: uuid, paperId */
    public static final String H5_PRACTICE_ANSWER_SHEET = WEB + "practice/answerSheet?uuid=%s&paperId=%s";

    // ---- error book ----
    /** + "?uuid=&subjectId=&materialId=&unitId=" */
    public static final String H5_WRONG_PROBLEM_LIST = WEB + "errorBook/wrongProblemList";
    /** + "?uuid=&materialId=&questionId=&groupCode=&subjectId=" */
    public static final String H5_WRONG_PROBLEM_DETAIL = WEB + "errorBook/wrongProblemDetail";

    // ---- banners and exercises ----
    /** + "?id=" */
    public static final String H5_BANNER = WEB + "common/banner";
    /** + "?uuid="; also matched with contains() against loaded URLs */
    public static final String H5_MUST_BRUSH = WEB + "mustBrush";

    // ---- subject articles: + id + "?uuid=" ----
    public static final String SUB_CHN_TEXT_WEB = WEB + "subject/chineseText/";
    public static final String SUB_CHN_CHINESE_WEB = WEB + "subject/chineseArticle/";
    public static final String SUB_CHN_MAGAZINE_WEB = WEB + "subject/chineseMagazine/";
    public static final String SUBJECT_ENGLISH_WEB = WEB + "subject/englishArticle/";
    public static final String SUBJECT_MATH_WEB = WEB + "subject/mathArticle/";
    /** + "?uuid=&resId=" */
    public static final String CHINESE_READING_ARTICLE = WEB + "prelesson/chineseReadingArticle";

    // ---- holiday homework ----
    /** + "?holidayId=&subType=&subjectId=&uuid=" */
    public static final String H5_HOLIDAY_DAYDAYREADING = WEB + "holiday/dayDayReading";
    /** + "?id=" */
    public static final String H5_TTYD_CH = WEB + "holiday/ttydChinese";
    /** + "?id=" */
    public static final String H5_TTYD_EN = WEB + "holiday/ttydEnglish";
    /** + "?uuid=&subjectId=&categoryId=&subType=&activeId=&categoryText=" */
    public static final String HOLI_HEXIN = WEB + "holiday/hexin";
    /** + "?uuid=&subjectId=&categoryId=&subType=&activeId=&categoryText=" */
    public static final String HOLI_XUEKE = WEB + "holiday/xueke";
    /** format: uuid, subjectId, activeId, categoryId */
    public static final String HOLI_ZNTK = WEB + "holiday/zntk?uuid=%s&subjectId=%s&activeId=%s&categoryId=%s";
}
