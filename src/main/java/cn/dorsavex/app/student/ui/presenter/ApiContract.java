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
        void login(String name, String pwd);

        /**
         * 根据可加入的列表
         */
        void canOnClassList();

        /**
         * 一键加入班级
         *
         * @param classCode 班级编号
         */
        void applyJoinClass(String classCode);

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
        void perfectInfo(String type, String info);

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
         * @param userId 用户ID
         * @param addr   IP
         */
        void readSign(String userId, String addr);

        /**
         * 年级
         */
        void getMapGroupByLabel();

        /**
         * 知识树
         *
         * @param gradeId 年级ID
         */
        void knowledgeTree(String gradeId, String subjectId, String version);

        /**
         * 教材版本列表
         */
        void pressList(String subjectId, String gradeId);

        /**
         * 教材版本列表
         *
         * @param grade 年级
         * @param press 版本
         */
        void selectSubjectMaterialListByLengthSchoolAndPress(String grade, String press);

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
         * mark is sent as given.
         */
        void appStatistics(String mark);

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
         * IDs run from province to city to area, and all three are passed in that order.
         */
        void getSchool(String provinceId, String cityId, String areaId);

        /**
         * 作战室list
         */
        void teamList(String gradeId);

        //通用API
        void classResources(String studentId, String subjectId);

        /**
         * index is a String like the IDs, not a number.
         */
        void resourceDetail(String classId, String homeworkId, String lessonId, String index);

        /**
         * 根据班级查询老师
         */
        void getClassTeacherList(String studentId);


        void sms(String phone);

        /**
         * Takes two phone values, and their order decides which one is which.
         */
        void changePhoneNumSms(String phone, String phoneNum);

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
         * @param studentId 学生ID
         * @param lessonId  班级ID
         */
        void getStudentDrawDiscussPenMarks(String studentId, String lessonId);

        /*************************************讨论******************************************/
        /**
         * @param lessonId  班级ID
         * @param studentId 学生ID
         * @param page      页
         * @param size      每页条数
         */
        void queryStudentLessionDrawDiscuss(String lessonId, String studentId, String page, String size);

        /*****************资源订正相关******************/

        /**
         * 新增资源科目
         *
         * @param path 参数
         */
        void addMaterial(SaveMaterialData path);

        /**
         * 查询资源科目
         */
        void getMaterialList();

        /**
         * 获取资源
         *
         * @param studentId 子分科
         */
        void getContentSplit(String studentId);

        /**
         * 订正结果选择
         * */
        void correctFlag(String resultId,String type);

        /**
         * 获取ID
         *
         * @param did 参数
         */
        void getResKnowId(String did);

        /**
         * 获取资源信息
         *
         * @param did 参数
         */
        void getResresourceId(String did);

        /**
         * Takes a resource ID, like getResWord below.
         */
        void getResRescourceInfo(String resId);

        void getResWord(String resId);

        /**
         * 提交识单词
         *
         * @param did       参数
         * @param bitmapStr 识别图片
         */
        void submitWords(String did, EnglishSubmitWordsBean bitmapStr);

        /**
         * 保存使用时长
         *
         * @param did  参数
         * @param path 路径
         */
        void saveUseTime(String did, String path);


        /**
         * 保存录音评价结果
         *
         * @param resultId results标识
         * @param studentID token标识
         */
        void getSaveOralResult(String resultId, String studentID);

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
         * @param id id
         */
        void videoInfoByResId(String id);

        /**
         * 根据资源ID获取视频
         *
         * @param id  资源Id
         * @param typ 类型
         */
        void preIndexVideo(String id, String typ);

          /**
         * 根据资源ID获取模式
         *
         * @param id  资源Id
         */
        void getLatticeType(String id);

        /**
         * 根据资源ID获取视频播放记录
         *
         * @param id 资源ID
         */
        void getRecords(String id);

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

        void getRkList(String resid, String num);

        /**
         * Five Strings in a fixed order. againcut comes last.
         */
        void selfCorrect(String id, String optionvalue, String shot, String url, String againcut);

        /**
         * status is passed as text.
         */
        void selfCorrectStatus(String okbmid, String status);

        void findClassByCode(String code);

        void joinClassInfo(String code);

        void joinClassList();

        void saveSubjectivePic(SubjectivePicSaveBean action);


        void preTest(String testVideo);

        /**
         * type is the only input. The reply is whatever the server returns for it.
         */
        void getSysDatetime(String type);

        void addPk(String id, String topresid);

        void chossePkStudent(String topresid);

        /**
         * Three Strings, so the order of articleId, id and id1 matters.
         */
        void getOralArticleResultMap(String articleId, String id, String id1);

        /**
         * @param type 获取提醒
         */
        void getSysAlert(@Query("code") String type);

        void pkUserInfo();

        void pkNumber();

        void getNewWeeklyReport();

        void pkUserList();

        void pkLogBefore();

        /**
         * page is a String, while size and current are ints. Callers must convert page to text
         * first.
         */
        void pkLogCurrent(String page, int size, int current);

        /**
         * Needs both the PK ID and the problem ID.
         */
        void hasAnswerAll(String pkId, String problemId);

        /**
         * 作业列表
         *
         * @param assId id
         */
        void homeworkList(String assId);

        /**
         * 自主学习-班级作业
         *
         * @param assId id
         */
        void assign(String assId, String customid, String resultId, String remark);

        /**
         * 自主学习-自由作业
         *
         * @param customid 班级id
         * @param resultId 备注
         */
        void assign(String customid, String resultId, String remark);

        /**
         * 语文-校本资源 文章列表
         *
         * @param menuId   分类Id
         * @param pageSize 请求的一页条数
         */
        void cnArticle(String menuId, String pageSize);

        /**
         * 语文-文章详情
         *
         * @param menuId 文章Id
         */
        void cnArticleDetail(String menuId);

        /**
         * 语文-古文名言警菜
         *
         * @param menuId   分类Id
         * @param pageSize 请求的一页条数
         */
        void getGXMWArticle(String menuId, String pageSize);

        /**
         * 语文-铁子天书
         *
         * @param menuId   分类Id
         * @param pageSize 请求的一页条数
         */
        void getTZTSArticle(String menuId, String pageSize);

        void reprotArticle(String articleId);

        /**
         * 语音评测 英文
         *
         * @param text
         */
        void preIndexVoiceEN(String text);

        /**
         * 语音评测 中文
         *
         * @param text
         */
        void preIndexVoiceZH(String text);

        /**
         * 获取英语分类
         *
         * @param tagName tagName 选填
         * @param parent  parent
         */
        void enCategory(String tagName, String parent);

        /**
         * 进入二级分类
         *
         * @param parent parent
         */
        void enArticle(String parent);

        /**
         * 进入三级分类
         */
        void enArticleDetail(String parent);

        /**
         * 获取短信验证码
         */
        void getSmsCode(String tagName);

        /**
         * 校验提醒
         *
         * @param userId userId
         * @param code   tagName
         */
        void setUserOptionAnswer(String userId, String code, String pkApllyId, String PkStudentId);

        /**
         * 根据分类获取单词
         *
         * @param did 参数
         */
        void getWordsByResId(String did);

        /**
         * 批量更新待办状态
         */
        void updateHwState(String stuId, String lstudyreadbookId, String isread, String userid);

        /**
         * 是否已加入班级
         */
        void haveJoinClass();

        /**
         * 等级显示
         *
         * @param userId  getType
         * @param getType type
         */
        void masterdegree(String userId, String getType);

        /**
         * 老师批改作业
         *
         * @param userId type
         */
        void participation(String studentId, String userId);

        /**
         * 阅读打卡提醒
         */
        void havePenHomework();

        /**
         * 中高考提示资源列表
         *
         * @param type 类型
         */
        void getMidtermResourceList(String type);

        /**
         * 分类
         */
        void getCategory(String pid);

        /**
         * 英语单词详情
         *
         * @param resId 资源id
         */
        void enWordDetail(String resId);

        /**
         * 各抒己见搜索
         *
         * @param query   请输入关键字
         * @param perPage 请求一页条数
         */
        void getFindVideo(String query, String perPage);

        /**
         * ai文章列表
         *
         * @param artId 文章Id
         */
        void getAssignSaveOralResult(String artId);

      /**
         * ai出券
         *
         */
        void getPaperById2(String paperId);

        /**
         * 课时视频量化报告获取快照
         *
         * @param snapshotId snapshotId
         */
        void getOralSnapShot(String snapshotId);

        /**
         * 课时视频量化报告列表
         *
         * @param classId classId
         */
        void getReportList(String classId);

        /**
         * isCustom is a String, not a boolean, so callers pass its text form.
         */
        void getCourseResouceDetail(String resId, String layout,String isCustom, String customId);

        void suggestion(ParaSuggestionBean bean);

        /**
         * classId comes before studentId.
         */
        void getTeamMedalsInfoList(String classId,String studentId);

        /**
         * Takes no exam ID, unlike the getSubjectList in AnalysisReportContract. The two belong to
         * different contracts.
         */
        void getSubjectList();

        /**
         * page and size are Strings here, unlike the int paging used in CommonContract.
         */
        void getSubjectLessionLogList(String subjectId,String classId,String page,String size);
    }
}
