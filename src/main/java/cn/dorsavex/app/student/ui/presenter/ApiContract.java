package cn.dorsavex.app.student.ui.presenter;

import cn.dorsavex.app.student.bean.EnglishSubmitWordsBean;
import cn.dorsavex.app.student.bean.ParaSuggestionBean;
import cn.dorsavex.app.student.bean.RegisterBean;
import cn.dorsavex.app.student.bean.SaveMaterialData;
import cn.dorsavex.app.student.bean.StartReadBean;
import cn.dorsavex.app.student.bean.paper.ResPaperUser;
import cn.dorsavex.app.student.bean.param.SubjectivePicSaveBean;
import cn.dorsavex.hlbase.core.mvp.BasePresenter;
import cn.dorsavex.hlbase.core.mvp.BaseView;

import java.io.File;

import retrofit2.http.Query;

/**
 * Contract for the general API. An empty View is paired with a Presenter that declares every
 * request.
 */
public interface ApiContract {

    /**
     * Adds nothing to BaseView. Replies come back through its generic callbacks, so no request
     * needs a method of its own here.
     */
    interface View extends BaseView {

    }

    /**
     * Almost every parameter is a String. Swapping two arguments of the same type still compiles,
     * so the order in each declaration is the only guard.
     */
    interface Presenter extends BasePresenter<ApiContract.View> {
        void login(String username, String password);

        /**
         * 根据可加入的列表
         */
        void canOnClassList();

        /**
         * 一键加入班级
         *
         * @param classId 班级ID
         */
        void applyJoinClass(String classId);

        /**
         * 取消班级申请
         */
        void cancelJoinClass(String classId);

        /**
         * 查询能正加入的班级
         */
        void classStatus();

        /**
         * 完善用户信息
         */
        void perfectInfo(String schoolId, String joinYear);

        /**
         * 重置密码
         *
         * @param oldPassword 旧密码
         * @param newPassword 新密码
         */
        void updatePsd(String oldPassword, String newPassword);

        /**
         * 重置密码
         *
         * @param phone    手机号
         * @param code     验证码
         * @param password 新密码
         */
        void resetPassword(String phone, String code, String password);

        /**
         * 注册
         */
        void register(RegisterBean bean);

        /**
         * 点阵书地址列表
         */
        void latticeBookAddresses();

        /**
         * 阅读打卡
         *
         * @param id      id
         * @param loginId 登录ID
         */
        void readSign(String id, String loginId);

        /**
         * 年级
         */
        void getMapGroupByLabel();

        /**
         * 知识树
         *
         * @param subjectId 学科ID
         */
        void knowledgeTree(String subjectId, String menuCode, String materialId);

        /**
         * 教材版本列表
         */
        void pressList(String schoolId, String subjectId);

        /**
         * 教材版本列表
         *
         * @param subjectId 学科ID
         * @param pressId   版本
         */
        void selectSubjectMaterialListByLengthSchoolAndPress(String subjectId, String pressId);

        /**
         * 作业周报列表
         */
        void workReportWeekList();

        /**
         * 获取过期提醒
         */
        void appExpiredMessage();

        void appPickupMember();

        /**
         * channelValue is sent as given.
         */
        void appStatistics(String channelValue);

        /**
         * 检查账号
         */
        void checkUserPhone();

        /**
         * 重置密码检查
         */
        void checkResetPassword();

        /**
         * 获取登录基本信息
         */
        void getBaseInfo();

        void getMemberInfo();

        void getAdminClassInfo();

        void getArea();

        /**
         * IDs run from province to city to county, and all three are passed in that order.
         */
        void getSchool(String provinceId, String cityId, String countyId);

        /**
         * 作战室list
         */
        void teamList(String classId);

        //通用API
        void classResources(String classId, String courseId);

        void resourceDetail(String resId, String resType, String isDiy, String logLnId);

        /**
         * 根据班级查询老师
         */
        void getClassTeacherList(String classId);


        void sms(String phone);

        void changePhoneNumSms(String uuid, String mobile);

        /**
         * 获取 学生 是否有成员加入
         */
        void hasPkStatus();

        void getPkApplyCount();

        void getMyPkApplyRecord();

        /**
         * A separate request from getMyPkApplyRecord. Both take no arguments.
         */
        void getMyPkApplyRecord2();

        /**********************************教学表现***********************************************/

        /**
         * 教学表现信息
         *
         * @param userId        学生ID
         * @param drawDiscussId 讨论ID
         */
        void getStudentDrawDiscussPenMarks(String userId, String drawDiscussId);

        /*************************************讨论******************************************/
        /**
         * @param lessionDrawDiscussId   讨论ID
         * @param isOnlyGood             只看优秀
         * @param activityType           活动类型
         * @param needDrawDiscussDetails 是否需要详情
         */
        void queryStudentLessionDrawDiscuss(String lessionDrawDiscussId, String isOnlyGood, String activityType, String needDrawDiscussDetails);

        /*****************资源订正相关******************/

        /**
         * 新增资源科目
         *
         * @param para 参数
         */
        void addMaterial(SaveMaterialData para);

        /**
         * 查询资源科目
         */
        void getMaterialList();

        /**
         * 获取资源
         *
         * @param knowledgeId 知识点ID
         */
        void getContentSplit(String knowledgeId);

        /**
         * 订正结果选择
         * */
        void correctFlag(String resPaperUserId,String loginId);

        /**
         * 获取ID
         *
         * @param knowledgeId 参数
         */
        void getResKnowId(String knowledgeId);

        /**
         * 获取资源信息
         *
         * @param resourceId 参数
         */
        void getResresourceId(String resourceId);

        void getResRescourceInfo(String resId);

        void getResWord(String knowledgeId);

        /**
         * 提交识单词
         *
         * @param resPaperUserId 参数
         * @param data           识别结果
         */
        void submitWords(String resPaperUserId, EnglishSubmitWordsBean data);

        /**
         * 保存使用时长
         *
         * @param resPaperUserId 参数
         * @param loginId        登录ID
         */
        void saveUseTime(String resPaperUserId, String loginId);


        /**
         * 保存录音评价结果
         *
         * @param knowledgeId 知识点ID
         * @param type        类型
         */
        void getSaveOralResult(String knowledgeId, String type);

        /**
         * 上传文件
         *
         * @param type 类型
         * @param file 文件路径
         */
        void uploadFile(File file, String type);

        /**
         * 获取视频
         *
         * @param resId 资源Id
         */
        void videoInfoByResId(String resId);

        /**
         * 根据资源ID获取视频
         *
         * @param subjectId     学科Id
         * @param knowledgeList 知识点Id
         */
        void preIndexVideo(String subjectId, String knowledgeList);

          /**
         * 根据资源ID获取模式
         *
         * @param resPaperAssignId 资源Id
         */
        void getLatticeType(String resPaperAssignId);

        /**
         * 根据资源ID获取视频播放记录
         *
         * @param type 类型
         */
        void getRecords(String type);

        /**
         * 提交录音
         */
        void submitSaveOralResult(StartReadBean bean);

        /**
         * Overloaded with the ResPaperUser form. The static argument type picks the method, so a
         * bare null argument does not compile without a cast.
         */
        void submitAssignSaveOralResult(StartReadBean bean);

        void submitAssignSaveOralResult(ResPaperUser paperUser);

        void getRkList(String holidayId, String subjectId);

        void selfCorrect(String resPaperUserId, String questionId, String result, String score, String loginId);

        void selfCorrectStatus(String resPaperUserId, String loginId);

        void findClassByCode(String classCode);

        void joinClassInfo(String classId);

        void joinClassList();

        void saveSubjectivePic(SubjectivePicSaveBean bean);


        void preTest(String resId);

        /**
         * flag is the only input. The reply is whatever the server returns for it.
         */
        void getSysDatetime(String flag);

        void addPk(String pkUserId, String classId);

        void chossePkStudent(String classId);

        void getOralArticleResultMap(String knowledgeId, String subjectId, String resourceId);

        /**
         * @param code 获取提醒
         */
        void getSysAlert(@Query("code") String code);

        void pkUserInfo();

        void pkNumber();

        void getNewWeeklyReport();

        void pkUserList();

        void pkLogBefore();

        /**
         * pkId is a String, while pageNum and pageSize are ints.
         */
        void pkLogCurrent(String pkId, int pageNum, int pageSize);

        void hasAnswerAll(String resPaperUserId, String loginId);

        /**
         * 作业列表
         *
         * @param endDate 截止日期
         */
        void homeworkList(String endDate);

        /**
         * 自主学习-班级作业
         *
         * @param knowledgeId 知识点id
         */
        void assign(String subjectId, String knowledgeId, String oralFlag, String resourceId);

        /**
         * 自主学习-自由作业
         *
         * @param subjectId   学科id
         * @param knowledgeId 知识点id
         */
        void assign(String subjectId, String knowledgeId, String oralFlag);

        /**
         * 语文-校本资源 文章列表
         *
         * @param subjectId       学科Id
         * @param knowledgeIdList 知识点Id
         */
        void cnArticle(String subjectId, String knowledgeIdList);

        /**
         * 语文-文章详情
         *
         * @param resId 文章Id
         */
        void cnArticleDetail(String resId);

        /**
         * 语文-古文名言警菜
         *
         * @param subType   分类
         * @param subjectId 学科Id
         */
        void getGXMWArticle(String subType, String subjectId);

        /**
         * 语文-铁子天书
         *
         * @param subType   分类
         * @param subjectId 学科Id
         */
        void getTZTSArticle(String subType, String subjectId);

        void reprotArticle(String articleId);

        /**
         * 语音评测 英文
         *
         * @param knowledgeIdList
         */
        void preIndexVoiceEN(String knowledgeIdList);

        /**
         * 语音评测 中文
         *
         * @param knowledgeIdList
         */
        void preIndexVoiceZH(String knowledgeIdList);

        /**
         * 获取英语分类
         *
         * @param subjectId     学科Id
         * @param knowledgeList 知识点Id
         */
        void enCategory(String subjectId, String knowledgeList);

        /**
         * 进入二级分类
         *
         * @param resId resId
         */
        void enArticle(String resId);

        /**
         * 进入三级分类
         */
        void enArticleDetail(String resId);

        /**
         * 获取短信验证码
         */
        void getSmsCode(String phone);

        /**
         * 校验提醒
         *
         * @param resPaperUserId resPaperUserId
         * @param questionId     questionId
         */
        void setUserOptionAnswer(String resPaperUserId, String questionId, String userAnswer, String loginId);

        /**
         * 根据分类获取单词
         *
         * @param resId 参数
         */
        void getWordsByResId(String resId);

        /**
         * 批量更新待办状态
         */
        void updateHwState(String resPaperUserId, String testType, String loginId, String submitType);

        /**
         * 是否已加入班级
         */
        void haveJoinClass();

        /**
         * 等级显示
         *
         * @param classId  classId
         * @param courseId courseId
         */
        void masterdegree(String classId, String courseId);

        /**
         * 老师批改作业
         *
         * @param courseId courseId
         */
        void participation(String classId, String courseId);

        /**
         * 阅读打卡提醒
         */
        void havePenHomework();

        /**
         * 中高考提示资源列表
         *
         * @param knowledgeId 知识点ID
         */
        void getMidtermResourceList(String knowledgeId);

        /**
         * 分类
         */
        void getCategory(String subType);

        /**
         * 英语单词详情
         *
         * @param resIdList 资源id
         */
        void enWordDetail(String resIdList);

        /**
         * 各抒己见搜索
         *
         * @param subjectId     学科Id
         * @param knowledgeList 知识点Id
         */
        void getFindVideo(String subjectId, String knowledgeList);

        /**
         * ai文章列表
         *
         * @param resPaperUserId resPaperUserId
         */
        void getAssignSaveOralResult(String resPaperUserId);

      /**
         * ai出券
         *
         */
        void getPaperById(String resPaperUserId);

        /**
         * 课时视频量化报告获取快照
         *
         * @param assignId assignId
         */
        void getOralSnapShot(String assignId);

        /**
         * 课时视频量化报告列表
         *
         * @param endDate endDate
         */
        void getReportList(String endDate);

        /**
         * isDiy is a String, not a boolean, so callers pass its text form.
         */
        void getCourseResouceDetail(String resId, String resType,String isDiy, String logLnId);

        void suggestion(ParaSuggestionBean bean);

        void getTeamMedalsInfoList(String classId,String courseId);

        /**
         * Takes no exam ID, unlike the getSubjectList in AnalysisReportContract. The two belong to
         * different contracts.
         */
        void getSubjectList();

        void getSubjectLessionLogList(String classId,String subjectId,String type,String searchDay);
    }
}
