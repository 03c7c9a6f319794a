/*
 * Holds shared constants only, with no logic of its own. They are string keys under which values
 * are saved or passed, and short codes for subjects, question and resource types, menus, homework
 * and class states. Every field except word is a compile-time constant, so javac copies its value
 * into each class that reads it, and a changed value takes effect only after those readers are
 * recompiled. In this document MyApplication reads KEY_UUID and SPECIAL_QUESTION_TYPE through
 * SPUtil, and reads the value of FRIST_COME_IN as a literal. Codes repeat across groups, so a
 * value such as "01" only has a meaning once its group is known.
 */
package cn.dorsavex.app.student.app;

/**
 * 存储一些静态常量
 */
public class Keys {
    /**
     * MyApplication.getUUID saves the device id under this key. Giving it another value makes
     * existing installs miss the saved id, so they generate and save a new one.
     */
    public static final String KEY_UUID = "uuid";
    public static final String KEY_ASSIGN_ID = "KEY_ASSIGN_ID";

    public static final String GOABL_CURRENT_POSTION = "GOABL_CURRENT_POSTION";
    /**
     * KEY_SUBJECT_ID, KEY_SUBJECT ("key_subject"), SUBJECT_ID and SUBJECTID ("subjectId") are four
     * different strings. A value put under one of them cannot be read back with another, so reader
     * and writer must use the same constant.
     */
    public static final String KEY_SUBJECT_ID = "KEY_SUBJECT_ID";
    /**
     * 题目id
     */
    public static final String KEY_QUESTION_ID = "KEY_QUESTION_ID";
    public static final String KEY_QUESTION_IMAGE_URL = "KEY_QUESTION_IMAGE_URL";
    /**
     * Differs from LAST_SECRET ("lastSecret"), so the current and last secret are kept under
     * separate keys.
     */
    public static final String KEY_SECRET = "secret";
    public static final String BIND_PNOME = "BIND_PNOME";
    public static final String CHANGE_SEX = "change_sex";
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_PAPER_ID = "KEY_PAPER_ID";
    public static final String KEY_SUBJECT = "key_subject";
    /**
     * 试卷用户id
     */
    public static final String KEY_PAPER_USER_ID = "KEY_PAPER_USER_ID";
    /**
     * Differs from both KEY_PAPER_USER_ID and RESPAPERUSERID ("resPaperUserId"), so each of the
     * three names its own slot.
     */
    public static final String KEY_RES_PAPER_USER_ID = "KEY_RES_PAPER_USER_ID";
    public static final String KEY_PAGE_ADDRESS = "KEY_PAGE_ADDRESS";
    public static final String KEY_LATTICE_TYPE = "KEY_LATTICE_TYPE";
    public static final String KEY_PAPER_CODE = "KEY_PAPER_CODE";
    public static final String KEY_SEQUENCE_NUMBER = "KEY_SEQUENCE_NUMBER";
    /**
     * The stored text "set_alias_ok" does not match the constant name, so a search for the key by
     * its value must use this text.
     */
    public static final String KEY_SET_ALIAS_SECUSS = "set_alias_ok";
    public static final String BIRTHDAY = "Birthday";
    public static final String USER_PSD = "user_psd";
    public static final String USER_NAME = "user_name";
    public static final String NICK_NAME = "nickName";
    public static final String HEAD_PORTRAIT = "headPortrait";
    public static final String NO_CHOICE = "NO_CHOICE";
    //是否允许用户使用移动网络
    public static final String ALLOW_GPRS = "allowGprs";
    /**
     * A constant true, so any if on it always takes its true branch. Changing it means recompiling
     * every class that reads it.
     */
    public static final boolean IS_USE_MUSIC_LOCAL_CACHE = true;

    //要跳到的什么界面 (单登录界面)
    public static final String ACT_ID = "act_td";

    public static final String TO_ACT = "to_act";

    public static final int EYECARE_TIME = 1800;
    public static final String EMPTY_DATA = "empty_data";
    public static final String TEST_ID = "test_id";
    public static final String ERROR_TIPS = "ERROR_TIPS";

    /**
     * 微信APP_ID
     */
    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";

    /**
     * 科大讯飞 appId
     */
    public static final String IFLY_APP_ID = "YOUR_IFLY_APP_ID";

    /**
     * A value, not a key: the app type code "17".
     */
    public static final String APP_TYPE_BLE_PEN = "17";

    public static final String LOGLNID = "LOGLNID";

    public static final String ISPAPERPEN = "ISPAPERPEN";
    public static final String ISDIY = "ISDIY";
    /**
     * 强制更新标记
     */
    public static final String IS_MUST_UPDATE = "isMustUpdate";
    /**
     * 标记是否允许接收推送消息
     */
    public static final String ALLOW_PUSH = "allowPush";
    /**
     * 访问次数
     */
    public static final String KEY_VISIT_TIMES = "visitTimes";
    /**
     * 首次登录
     */
    public static final String FRIST_COME_IN = "FRIST_COME_IN";
    /**
     * 启动页的URL
     */
    public static final String SPLASHURL = "splash_url";
    /**
     * Unlike SPLASHURL just above, this is a type code value "3", not a key name.
     */
    public static final String SPLATSH_TYPE = "3";

    public static final String H5_AudioPlay = "H5_AudioPlay";

    public static final String LIST = "list";

    public static final String URL = "URL";
    public static final String ID = "id";
    public static final String CONTENT = "content";
    public static final String IMGEVENTKEY = "imgEventKey";

    public static final String HTTP = "http";

    public static final String FORWARDTYPE = "forward_type";
    /**
     * Answer results are "0" right, "1" wrong and "2" half. Since "0" also equals zeroToFalse, a
     * result code must not be read as a boolean flag.
     */
    public static final String RESULT_RIGHT = "0";
    public static final String RESULT_WRONG = "1";
    public static final String RESULT_HALF = "2";
    /**
     * String flags, "1" for true and "0" for false. Compare them with equals, because a string
     * built at runtime is a different object from the constant and == would be false.
     */
    public static final String oneToTure = "1";
    public static final String zeroToFalse = "0";

    public static final String setArticleTitle = "setArticleTitle";

    /**
     * 保存试题进度的字符串
     **/
    public static final String SUBJECT_NO = "subject_no";

    public static final String LAST_SECRET = "lastSecret";
    /**
     * The saved key is "lastTime", not the constant name.
     */
    public static final String LAST_ENTER = "lastTime";


    public static final String POSITION = "position";
    public static final String TYPE = "type";
    /**
     * PERIODICAL and CHINESE reuse "4" and "3", which also appear as PAPER_SUBMIT and
     * CLASS_SIGN_OUT. Only the surrounding context tells them apart.
     */
    public static final String PERIODICAL = "4";
    public static final String CHINESE = "3";

    /**
     * 24 * 60 is folded to 1440 at compile time. Keys itself gives no unit for this or for
     * VARSION_INVALID_TIMNE.
     */
    public static final int SECRET_INVALID_TIMNE = 24 * 60;
    public static final int VARSION_INVALID_TIMNE = 1;
    public static final String SIGN_MD5 = "f0ab6bb87a564b59ea999d0c741ff073";
    public static final String FILE = "file";

    /**
     * A bare directory name, "BCSTUDENT", with no path.
     */
    public static final String CC_DOWNLOAD_DIR = "BCSTUDENT";

    public static final String VEDIO_ID = "vedio_id";
    /**
     * Each of these values ends in "_", so appending an id yields one key per item. For example,
     * "video_chapter_" + "42" gives "video_chapter_42".
     */
    public static final String VIDEO_CHAPTER = "video_chapter_";
    public static final String VIDEO_KONWLEDGE = "video_konwlege_";
    public static final String VOICE_CHAPTER = "voice_chapter_";
    public static final String VOICE_KONWLEDGE = "voice_konwlege_";
    public static final String LAST_CHAPTER_NAME = "last_chapter_name_";
    public static final String LAST_KNOWLEDGE_ID = "last_knowledge_id_";


    //试题类型
    /*选择*/
    public static final String TYPE_CHOICE = "01";
    /*填空*/
    public static final String TYPE_COMPLETION = "02";
    /*简答*/
    public static final String TYPE_ANSWER = "03";
    /*完型答案*/
    public static final String TYPE_CLOZE = "12";

    /**
     * The only field not declared final. Any class can reassign it at runtime, and every later
     * reader sees the new value.
     */
    public static String word = "word";
    public static final String setTitle = "setTitle";

    public static final String NEXT_WORD = "next_word";
    public static final String WORD_BEAN = "word_bean";
    public static final String WORK_ID = "work_id";

    /**
     * A separate key from BIND_PNOME, so binding and changing a phone number use different slots.
     */
    public static final String CHANGE_PNOME = "CHANGE_PNOME";

    /**
     * The password length limits are 6 and 16 characters.
     */
    public static final int maxPasswordLength = 16;
    public static final int minPasswordLength = 6;

    /**
     * Limit for SMS code length: 8.
     */
    public static final int maxSmsLength = 8;
    /**
     * ARTICLE is the single digit "2", while the ARTICLE_* subtypes below are two-digit codes "06"
     * to "10".
     */
    public static final String ARTICLE = "2";
    public static final String ARTICLE_ENGLISH = "06";
    public static final String ARTICLE_MATH = "07";
    public static final String ARTICLE_CHN_TEXT = "08";
    public static final String ARTICLE_CHN_CHINESE = "09";
    public static final String ARTICLE_CHN_MAGAZINE = "10";

    //屏幕截取识别请求码
    //图片截取选择题识别
    public static final String SCREENSHOT_SELECT = "01";

    //图片截取判断题识别
    public static final String SCREENSHOT_JUDGE = "10";

    //图片截取答题识别
    public static final String SCREENSHOT_SIMPLENESS = "11";

    //选择题测试类型
    public static final String MENU_CODE_TEST = "05";
    //点读类型
    public static final String MENU_CODE_VEDIO = "01";

    //音乐
    public static final String MENU_CODE_MUSIC = "23";

    //视频
    public static final String MENU_CODE_VIDEO = "22";

    //国学
    public static final String MENU_CODE_GXUE = "29";

    //美文
    public static final String MENU_CODE_MWEN = "28";

    //展示英模
    public static final String MENU_CODE_ZBYM = "26";

    //体质提升
    public static final String MENU_CODE_TZTS = "27";

    //期刊阅读
    public static final String MENU_CODE_QKAN = "30";
    /**
     * A word key, "periodical", distinct from MENU_CODE_QKAN ("30") and SUBTYPE_QK ("39").
     */
    public static final String SUBJECT_QK = "periodical";

    //作业
    public static final String MENU_CODE_WORK = "04";
    public static final String MENU_CODE_MUSTCAN = "31";

    /*消息*/
    public static final String MESSAGE = "e125";

    /*个人中心title*/
    public static final String PERSONAL_CENTER = "e101";
    /*个人资料title*/
    public static final String PERSONAL_DATA = "e102";
    /*我的班级title*/
    public static final String MY_CLASS = "e103";
    /*预习中心tilte*/
    public static final String PREVIEW_CENTER = "e110";
    /*假期作业title*/
    public static final String HOLIDAY_HOMEWORK = "e114";
    /*运营文点读title*/
    public static final String OPERATION_TEXT = "e112";
    /*错题回顾title*/
    public static final String WRONG_TOPIC_REVIEW = "e115";
    /*素养提升title*/
    public static final String CORE_LITERACY = "e118";
    /*课堂目标*/
    public static final String CLASS_GOAL = "e106";

    public static final String PARTICIPATION = "PARTICIPATION";

    /*课程详情跳转*/
    public static final String COURSE_ID = "COURSE_ID";
    public static final String SUBJECT_ID = "SUBJECT_ID";

    public static final String CLASS_ID = "CLASS_ID";
    public static final String CLASS_POSTION = "CLASS_POSTION";

    /**
     * The student value is lower case and the teacher value is upper case. String comparison is
     * case-sensitive, so the exact text matters.
     */
    public static final String WRONGBOOK_STUDENT_APP = "wrongbook_student_app";
    //老师阅卷推送
    public static final String WRONGBOOK_TEACHER_WEB = "WRONGBOOK_TEACHER_WEB";
    public static final String SUBTYPE_AUDIO = "18";
    /**
     * The bucket name "bc-user", used as plain text.
     */
    public final static String GET_BOS_USER_BuCKET = "bc-user";
    /**
     * The homework kinds "0", "1" and "2" repeat the same digits as HOMEWORK_SUBMIT_TYPE_* and
     * RESULT_*.
     */
    public static final String HW_WORK_TEST = "0";
    public static final String HW_BASE_KNOW = "1";
    public static final String HW_PRE_TEST = "2";
    //提交类型 正常提交
    public static final String HOMEWORK_SUBMIT_TYPE_NORMAL = "0";
    //任性交的提交
    public static final String HOMEWORK_SUBMIT_TYPE_RENXING = "1";

    //特殊的答题卡
    public static final String SPECIAL_QUESTION_TYPE = "special_question_type";

    //国学
    public static final String SUBTYPE_GX = "37";
    /**
     * Subtypes are strings, and SUBTYPE_PRE_VIDEO keeps a leading zero ("09").
     * Integer.parseInt("09") gives 9, which turns back into "9" and no longer equals the constant.
     */
    public static final String SUBTYPE_GXMW = "80";
    public static final String SUBTYPE_MW = "38";
    public static final String SUBTYPE_TEST = "79";
    public static final String SUBTYPE_WORK = "78";
    public static final String SUBTYPE_TEXT = "14";
    public static final String SUBTYPE_VIDEO = "30";
    public static final String SUBTYPE_QK = "39";
    public static final String SUBTYPE_TEACHER_POINT = "15";
    public static final String PLAQUE_TYPE = "2";
    public static final String PREVIEW_VIDEO = "1";
    /**
     * A word key among numeric subtype codes, like SUBJECT_GX and SUBJECT_MW further down.
     */
    public final static String SUBJECT_SX = "promote";
    public static final String SUBTYPE_PRE_VIDEO = "09";
    public static final String SUBTYPE_SXSW = "40";
    //国学
    public static final String SUBJECT_GX = "chineseCivilization";

    //美文
    public static final String SUBJECT_MW = "beautifulEssay";
    public static final String SUBTYPE_ZBYM = "41";
    public static final String SUBJECT_YM = "heroBeauty";
    public static final String RESPAPERUSERID = "resPaperUserId";

    public static final String SPLITETYPE = "SPLITETYPE";

    /**
     * Each value equals its constant name. The student_ and teacher_ sets share the suffixes zbym,
     * kypc, jqzy, gxmw and sxsw.
     */
    public static final String student_zbym = "student_zbym";
    public static final String student_kypc = "student_kypc";
    public static final String student_jqzy = "student_jqzy";
    public static final String student_cjfx = "student_cjfx";
    public static final String student_znst = "student_znst";
    //国学名文
    public static final String student_gxmw = "student_gxmw";

    //素养生成
    public static final String student_sxsw = "student_sxsw";

    public static final String teacher_zbym = "teacher_zbym";
    public static final String teacher_kypc = "teacher_kypc";
    public static final String teacher_jqzy = "teacher_jqzy";
    public static final String teacher_qmfx = "teacher_qmfx";
    //测评中心
    public static final String teacher_cpzx = "teacher_cpzx";
    //国学名文
    public static final String teacher_gxmw = "teacher_gxmw";

    //素养生成
    public static final String teacher_sxsw = "teacher_sxsw";

    //英语口语
    public static final String SPOKEN_ENGLISH = "302";
    //人教版pressId
    public static final String PRESS_ID_PEP = "7ba94941342a46028ec54d4a9e96e1d6";

    /**
     * A mixed-case value ("Or_code"); lookups must match the case exactly.
     */
    public static final String ORCODE = "Or_code";
    //科目
    public static final String SUB_CHINESE = "01";
    /**
     * Subject codes run "01" to "10", plus "99" for other. They overlap the TYPE_, MENU_CODE_ and
     * SCREENSHOT_ codes above.
     */
    public static final String SUB_MATH = "02";
    public static final String SUB_ENGLISH = "03";
    public static final String SUB_POLITICS = "04";
    public static final String SUB_HISTORY = "05";
    public static final String SUB_PHYSICS = "06";
    public static final String SUB_BIOLOGY = "07";
    public static final String SUB_CHEMISTRY = "08";
    public static final String SUB_GEOGRAPHY = "09";
    public static final String SUB_SCIENCE = "10";
    public static final String SUB_OTHER = "99";

    public static final String RESPAPERASSIGNID = "RESPAPERASSIGNID";
    //试题id
    public static final String RESID = "RESID";
    public static final String RESTITLE = "RESTITLE";
    public static final String RESTYPE = "RESTYPE";
    public static final String SUBJECTID = "subjectId";
    //学习点id
    public static final String RESOURCEID = "RESOURCEID";
    //作业结果推送试卷类型
    public static final String PAPER_REPORT = "6";
    //作业结果推送试卷类型
    public static final String PAPER_SUBMIT = "4";
    //作业结果推送试卷类型
    public static final String PAPER_DELETE = "1";
    //作业结果推送试卷类型
    public static final String PAPER_ARRANGEMENT = "3";
    //作业结果推送试卷类型
    public static final String PAPER_LATE = "7";
    //作业结果推送试卷类型
    public static final String PAPER_CORRECT = "5";
    //作业结果推送试卷类型
    public static final String PAPER_PRESERVATION = "2";
    /**
     * Class states are "0" reject, "1" pass, "2" wait and "3". CLASS_SIGN_OUT and CLASS_DELETE
     * both hold "3", so code that branches on the value alone treats the two the same.
     */
    public static final String CLASS_SIGN_OUT = "3";
    public static final String CLASS_DELETE = "3";
    public static final String CLASS_WAIT = "2";
    public static final String CLASS_PASS = "1";
    public static final String CLASS_REJECT = "0";

    /**
     * The values equal their names, except the two refresh keys below, which are lower case.
     */
    public static final String TAG_KEEP_SCREEN_ON = "TAG_KEEP_SCREEN_ON";
    public static final String TAG_PAPER_PEN_UPDATE_DIALOG="TAG_PAPER_PEN_UPDATE_DIALOG";
    public static final String KEY_HAS_OPEN_BLE_PEN_TUTORIAL="KEY_HAS_OPEN_BLE_PEN_TUTORIAL";
    public static final String KEY_REFRESH_READING="KEY_REFRESH_READING";
    public static final String KEY_COMPENSATION_REFRESH = "key_compensation_refresh";
    public static final String KEY_REFRESH_PRELESSON_CENTER = "key_refresh_prelesson_center";

    /**
     * 纸笔课需用到的字段
     */
    public static final String KEY_PAPER_TYPE = "KEY_PAPER_TYPE";
    /**
     * A different string from ISPAPERPEN, so the two flags are stored separately.
     */
    public static final String KEY_IS_PAPER_PEN = "KEY_IS_PAPER_PEN";
    /**
     * 一种老师上课方式（旧）纸笔课实体类
     */
    public static final String KEY_PAPER_BEAN = "KEY_PAPER_BEAN";
}
