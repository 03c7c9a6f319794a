/*
 * Holds homework type codes as public string constants; each is a compile-time constant and so is
 * copied into the classes that read it, meaning a changed value only reaches them after they are
 * recompiled. Apart from TEST, each name ends with its own value, e.g. KSL_03 holds "03". The
 * class has no state and no methods.
 */
package cn.dorsavex.whdxbase.base;

/**
 * @ClassName: HomeWorkTestType
 * @Description: 作业类型
 */

public class HomeWorkTestType {

    public static final String TEST = ""; //测试接口
    public static final String SPZC_48 = "48";//视频作文
    public static final String YDXL_93 = "93";//阅读训练
    /**
     * Leading zeros are part of the code, so under string comparison "08" and "04" do not equal
     * "8" or "4".
     */
    public static final String YYTL_08 = "08";//英语听力
    /**
     * Shares "53" with YXZT_TOPIC_53 further down, so an equals check against either constant
     * accepts the same input and cannot tell the two apart.
     */
    public static final String YXZT_53 = "53";//音乐专题
    public static final String FCZY_04 = "04";//分层作业
    public static final String KSL_03 = "03";//口算练
    public static final String ZY_ZDYKA_113 = "113";//自定义C卡
    public static final String ZY_ZDYJGX_112 = "112";//自定义纠错本
    public static final String ZY_ZDYCAJ_114 = "114";//自定义C案集
    public static final String ZY_ZDYZY_130 = "130";//自定义作业
    public static final String DZJC_58 = "58";//电子纠错本
    public static final String ZTGG_42 = "42";//中体传统
    public static final String ZHLX_43 = "43";//综合练习
    public static final String DIY_HOME_WORK_1019 = "1019";//自定义作业类型
    /**
     * Same value as ZKFX_TNL_104; a switch on strings could not use both as case labels, since
     * duplicate case constants do not compile.
     */
    public static final String CHONG_A_104 = "104";//C案类型
    /**
     * Same value as ZKFX_JCL_103, so a test for one of these names also matches the other.
     */
    public static final String KAO_A_103 = "103";//C案类型
    public static final String JGX_35 = "35";//自定义作业类型
    public static final String KSL_36 = "36";//自定义作业类型
    public static final String XCTK_49 = "49";    //寒暑假预习（现场体课）
    public static final String ZSWL_47 = "47";    //生活物理
    public static final String ZHXL_46 = "46";    //综合训练
    public static final String JGX_102 = "102";   //纠错本
    public static final String REVIEW_ZTFX_PARENT_65 = "65";   //主题分析（家长）
    public static final String REVIEW_ZTFX_CHILD_67 = "67";    //主题访谈（儿童）
    public static final String REVIEW_ZTFX_HX_68 = "68";    //主题访谈（核心）
    public static final String REVIEW_MNCC_PARENT_66 = "66";   //模拟初测（家长）
    public static final String REVIEW_MNCC_CHILD_75 = "75";    //模拟初测（儿童）
    public static final String REVIEW_ZTFX_TS_74 = "74";   //主题分析（提示）
    public static final String YXCS_60 = "60";   //英语测试
    public static final String XKSY_51 = "51";   //学科实验
    public static final String YXZT_TOPIC_53 = "53";   //音乐专题
    public static final String TNXL_50 = "50";   //题能训练
    public static final String MNTJ_06 = "06";   //模拟特稽
    public static final String ZZZJ_07 = "07";   //整装之家
    public static final String CKSY_52 = "52";   //初课实验(首句课文翻译)
    public static final String YXSP_59 = "59";   //英语视频
    public static final String HXSJ_54 = "54";   //核心视频
    public static final String ZSHG_55 = "55";   //知识化归
    public static final String CLASS_PRACTICE_521 = "521";   //课堂联系考试
    public static final String STJC_05 = "05";   //生同检测
    public static final String ZKFX_JCL_103 = "103";   //中考分析基础练
    public static final String ZKFX_TNL_104 = "104";   //中考分析提能练
    public static final String ZKFX_CXL_105 = "105";   //中考分析超训练
    public static final String ZKFX_XTCGL_106 = "106";   //中考分析系统成功练
    public static final String ZKFX_KQMYJ_107 = "107";   //中考分析考前满意解
    public static final String ZKFX_JDMNL_108 = "108";   //中考分析进点模拟练
    public static final String ZKFX_WNZTL_109 = "109";   //中考分析全能专题练
    public static final String JCDBL_87 = "87";       //基础达标练
    public static final String XBCS_82 = "82";          //系部测试
    public static final String XBZY_81 = "81";          //系部作业
    /**
     * KSZY_121 and HOMEWORK_121 hold the same "121" and are interchangeable wherever only the
     * value is used.
     */
    public static final String KSZY_121 = "121";
    public static final String HOMEWORK_121 = "121";
    public static final String JCJDCSJ_76 = "76";
    public static final String KSLB_77 = "77";
    public static final String NLTSL_88 = "88";
    public static final String ZHSYL_89 = "89";
    public static final String ZTZHL_90 = "90";
    public static final String ZTXL_92 = "92";
    public static final String BZBJZY_101 = "101";
    public static final String XKYX_61 = "61";
    public static final String TTYD_56 = "56";
    public static final String CHONG_A_34 = "34";
    public static final String KAO_A_33 = "33";

    /**
     * Its value "221" is not shared with any other constant here.
     */
    public static final String TEST_221 = "221";
}
