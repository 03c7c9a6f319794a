package cn.dorsavex.app.student.ui.presenter;

import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.EnglishSubmitWordsBean;
import cn.dorsavex.app.student.bean.ParaSuggestionBean;
import cn.dorsavex.app.student.bean.RegisterBean;
import cn.dorsavex.app.student.bean.SaveMaterialData;
import cn.dorsavex.app.student.bean.StartReadBean;
import cn.dorsavex.app.student.bean.paper.ResPaperUser;
import cn.dorsavex.app.student.bean.param.SubjectivePicSaveBean;
import cn.dorsavex.app.student.net.ApiService;
import cn.dorsavex.hlbase.core.retrofit.net.NetSubscriber;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

import java.io.File;

import retrofit2.http.Query;

/**
 * Presenter that turns each request from the view into a single network call. Nearly every method
 * follows the same steps: check MyApplication.isNetValidation(), take the service from
 * ApiService.getAppService(), and subscribe a NetSubscriber built from a partUrl string and this
 * presenter. The four callbacks below then hand a tag string and a result or ApiException to the
 * view. When the check fails, the method returns without calling any callback, so the view gets no
 * start, success or error for that request.
 */
public class ApiPresenter implements ApiContract.Presenter {


    /**
     * Set once in the constructor and never replaced or cleared. Every callback calls it directly,
     * so it must be non-null for as long as a request started here can still call back.
     */
    private ApiContract.View mView;

    /**
     * The view is only stored here. No request is sent until one of the request methods is called.
     */
    public ApiPresenter(ApiContract.View view) {
        this.mView = view;
    }

    @Override
    public void onStart(String tag) {
        // Forwards the tag without changing it. The view must tell concurrent requests apart by
        // this string alone.
        mView.start(tag);
    }

    @Override
    public void onSuccess(String tag, Object t) {
        // The result reaches the view as a plain Object. The view casts it to the type it expects
        // for that tag.
        mView.success(tag, t);
    }

    @Override
    public void onError(String tag, ApiException e) {
        // Errors reach the view with the same tag as the start call, so a view can pair a failure
        // with the request that started it.
        mView.error(tag, e);
    }

    /**
     * Left empty on purpose: completion is not forwarded. The view sees only start, then either
     * success or error, and must treat those as the end of a request.
     */
    @Override
    public void onCompleted(String tag) {

    }

    @Override
    public void appPickupMember() {
        // When this is false, the call is dropped without notice. Nothing is queued or retried and
        // no error reaches the view.
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/user/appPickupMember";
            // ApiPresenter.this is the same object as this here, because this code is not inside
            // an inner class. Other methods pass plain this with the same effect.
            ApiService.getAppService().appPickupMember()
                    .subscribe(new NetSubscriber(partUrl, ApiPresenter.this));
        }
    }

    @Override
    public void appExpiredMessage() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/user/appExpiredMessage";
            ApiService.getAppService().appExpiredMessage()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getReportList(String userId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/report/reportList";
            ApiService.getAppService().getReportList(userId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getNewWeeklyReport() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/report/lastWeekly";
            ApiService.getAppService().getNewWeeklyReport()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getArea() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/area/areaTree";
            ApiService.getAppService().getArea()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getSchool(String province, String city, String keyword) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/user/school/getSchoolList";
            ApiService.getAppService().getSchool(province, city, keyword)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Unlike most methods here, this one has no isNetValidation check. The request is always
     * subscribed, even when that check would have failed.
     */
    @Override
    public void getPaperById2(String paperId) {
        String partUrl = "appapi/student/homework/write/paperInfo";
        ApiService.getAppService().getPaperById2(paperId)
                .subscribe(new NetSubscriber(partUrl, this));
    }

    @Override
    public void saveUseTime(String resPaperUserId, String useTime) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/homework/write/saveUseTime";
            ApiService.getAppService().saveUseTime(resPaperUserId, useTime)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getResRescourceInfo(String resourceId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/common/resource/getResResourseInfoById";
            ApiService.getAppService().getResRescourceInfo(resourceId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * No isNetValidation check: the call is subscribed every time this method runs.
     */
    @Override
    public void knowledgeTree(String term, String subjectId, String versionId) {
        String partUrl = "appapi/common/resKnowledge/student/knowledgetree";
        ApiService.getAppService().knowledgeTree(term, subjectId, versionId)
                .subscribe(new NetSubscriber(partUrl, this));
    }

    @Override
    public void getSysDatetime(String type) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/sysAlert/getSysTime";
            ApiService.getAppService().getSysDatetime(type)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * The old and new passwords are passed straight to the service without any check here. Empty
     * or equal values are left to the server.
     */
    @Override
    public void updatePsd(String oldPassword, String newPassword) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/user/safe/resetpwd";
            ApiService.getAppService().updatePsd(oldPassword, newPassword)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getBaseInfo() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/classinfo/getUserStudentInfoById";
            ApiService.getAppService().getBaseInfo()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getMemberInfo() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/user/getMemberInfo";
            ApiService.getAppService().getMemberInfo()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getSubjectList() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/classinfo/selectStudentSubjectList";
            ApiService.getAppService().getSubjectList()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Takes the phone number, the SMS code and the new password in that order. The order must
     * match the service signature because all three are Strings.
     */
    @Override
    public void resetPassword(String phone, String code, String newPassword) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/user/findpwd/forgetUpdatePwd";
            ApiService.getAppService().resetPassword(phone, code, newPassword)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getSmsCode(String phone) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/user/findpwd/sms";
            ApiService.getAppService().getSmsCode(phone)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void login(String username, String password) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/user/login";
            ApiService.getAppService().userLogin(username, password)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * The RegisterBean is passed on as given. No fields are filled in or checked in this method.
     */
    @Override
    public void register(RegisterBean data) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/user/register/student";
            ApiService.getAppService().userRegister(data)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void sms(String phone) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/user/register/send/sms";
            ApiService.getAppService().sms(phone)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void changePhoneNumSms(String phone, String oldSmsCode) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/user/send/sms";
            ApiService.getAppService().changePhoneNumSms(phone, oldSmsCode)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void suggestion(ParaSuggestionBean para) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/common/addSuggestion";
            ApiService.getAppService().suggestion(para)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getSysAlert(@Query("code") String type) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/sysAlert/getSysAlert";
            ApiService.getAppService().getSysAlert(type)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getCategory(String parentCode) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/catlogarticle/category";
            ApiService.getAppService().getCategory(parentCode)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getGXMWArticle(String categoryId, String currentPage) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/catlogarticle/articleListForGxmw";
            ApiService.getAppService().getGXMWArticle(categoryId, currentPage)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getTZTSArticle(String categoryId, String currentPage) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/catlogarticle/articleListForTzts";
            ApiService.getAppService().getTZTSArticle(categoryId, currentPage)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getRecords(String userId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/catlogarticle/studentUserRecords";
            ApiService.getAppService().getRecords(userId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void findClassByCode(String classCode) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/classinfo/findClassByCode";
            ApiService.getAppService().findClassByCode(classCode)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * No isNetValidation check, so the request goes out on every call.
     */
    @Override
    public void getClassTeacherList(String classId) {
        String partUrl = "appapi/student/classinfo/teacherList";
        ApiService.getAppService().getClassTeacherList(classId)
                .subscribe(new NetSubscriber(partUrl, this));
    }

    /**
     * No isNetValidation check, so the request goes out on every call.
     */
    @Override
    public void cancelJoinClass(String classId) {
        String partUrl = "appapi/student/classinfo/cancelJoinClass";
        ApiService.getAppService().cancelJoinClass(classId)
                .subscribe(new NetSubscriber(partUrl, this));
    }

    /**
     * No isNetValidation check, so the request goes out on every call.
     */
    @Override
    public void joinClassInfo(String inviteCode) {
        String partUrl = "appapi/student/classinfo/joinClassInfo";
        ApiService.getAppService().joinClassInfo(inviteCode)
                .subscribe(new NetSubscriber(partUrl, this));
    }

    @Override
    public void teamList(String classId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/userteam/teamList";
            ApiService.getAppService().teamList(classId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void applyJoinClass(String userId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/classinfo/applyJoinClass";
            ApiService.getAppService().applyJoinClass(userId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void pkUserInfo() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/center/pk/getCurrentPkInfo";
            ApiService.getAppService().pkUserInfo()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void addPk(String userId, String opponentId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/center/pk/addPkApply";
            ApiService.getAppService().addPk(userId, opponentId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * type and page are ints here, while other paged calls such as getGXMWArticle and cnArticle
     * take the page as a String.
     */
    @Override
    public void pkLogCurrent(String userId, int type, int page) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/center/pk/getPkLogs";
            ApiService.getAppService().pkLogCurrent(userId, type, page)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void classStatus() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/classinfo/getClassStatus";
            ApiService.getAppService().classStatus()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void pkLogBefore() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/center/pk/getHistoryPkInfos";
            ApiService.getAppService().pkLogBefore()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void pkUserList() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/center/pk/getHistoryPkInfos";
            ApiService.getAppService().pkUserList()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void chossePkStudent(String classId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/center/pk/classmates";
            ApiService.getAppService().chossePkStudent(classId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void pkNumber() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/center/pk/remainChances";
            ApiService.getAppService().pkNumber()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void selectSubjectMaterialListByLengthSchoolAndPress(String subjectId, String press) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/user/selectSubjectMaterialListByLengthSchoolAndPress";
            ApiService.getAppService().selectSubjectMaterialListByLengthSchoolAndPress(subjectId, press)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * No isNetValidation check, so the request goes out on every call.
     */
    @Override
    public void hasPkStatus() {
        String partUrl = "appapi/student/center/pk/hasPkUser";
        ApiService.getAppService().hasPkStatus()
                .subscribe(new NetSubscriber(partUrl, this));
    }

    @Override
    public void videoInfoByResId(String resourceId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/prepare/video/play";
            ApiService.getAppService().videoInfoByResId(resourceId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void preTest(String knowledgeId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/prepare/video/test";
            ApiService.getAppService().preTest(knowledgeId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * The page arrives as a String and is passed on unchanged. Any parsing or range check happens
     * outside this method.
     */
    @Override
    public void cnArticle(String categoryId, String
            page) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/prepare/voice/ch/article";
            ApiService.getAppService().cnArticle(categoryId, page)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void cnArticleDetail(String articleId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/prepare/voice/ch/article/detail";
            ApiService.getAppService().cnArticleDetail(articleId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void enCategory(String code, String type) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/prepare/voice/category";
            ApiService.getAppService().enCategory(code, type)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void enArticleDetail(String articleId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/prepare/voice/en/article";
            ApiService.getAppService().enArticleDetail(articleId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void enWordDetail(String categoryId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/prepare/voice/word/detail";
            ApiService.getAppService().enWordDetail(categoryId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void preIndexVideo(String subjectId, String versionId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/prepare/index/video";
            ApiService.getAppService().preIndexVideo(subjectId, versionId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void preIndexVoiceZH(String subjectId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/prepare/index/voice/zh";
            ApiService.getAppService().preIndexVoiceZH(subjectId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void preIndexVoiceEN(String subjectId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/prepare/index/voice/en";
            ApiService.getAppService().preIndexVoiceEN(subjectId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getFindVideo(String pressId, String term) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/prepare/video/findVideo";
            ApiService.getAppService().getFindVideo(pressId, term)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getMidtermResourceList(String type) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/prepare/getMidtermResourceList";
            ApiService.getAppService().getMidtermResourceList(type)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void homeworkList(String classId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/homework/write/homeworkList";
            ApiService.getAppService().homeworkList(classId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void setUserOptionAnswer(String resPaperUserId, String optionId, String value, String questionId) {
        // The braces in this string are not filled in; it stays the same literal for every paper
        // and question. No isNetValidation check is made before subscribing.
        String partUrl = "appapi/student/homework/write/userAnswer/{resPaperUserId}/{questionId}";
        ApiService.getAppService().setUserOptionAnswer(resPaperUserId, optionId, value, questionId)
                .subscribe(new NetSubscriber(partUrl, this));
    }

    @Override
    public void hasAnswerAll(String resPaperUserId, String paperId) {
        if (MyApplication.isNetValidation()) {
            // The literal {resPaperUserId} is kept as written. resPaperUserId and paperId go only
            // to the service call.
            String partUrl = "appapi/student/homework/write/submitFlag/{resPaperUserId}";
            ApiService.getAppService().hasAnswerAll(resPaperUserId, paperId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Both arguments are Strings passed unchanged. This method does not turn them into flags or
     * paths.
     */
    @Override
    public void readSign(String setting_isread, String read_mp3) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/homework/write/updateReadingState";
            ApiService.getAppService().readSign(setting_isread, read_mp3)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * All four values, including ip, are passed as given. Nothing here reads the device address.
     */
    @Override
    public void updateHwState(String resPaperUserId, String pageIndex, String paperId, String ip) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/homework/write/updateHomeWorkState";
            ApiService.getAppService().updateHwState(resPaperUserId, pageIndex, paperId, ip)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void workReportWeekList() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/report/weeklyList";
            ApiService.getAppService().workReportWeekList()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void pressList(String term, String subject) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/user/school/selectPressList";
            ApiService.getAppService().pressList(term, subject)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getMaterialList() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/classinfo/selectStudentMaterialListWithSchool";
            ApiService.getAppService().getMaterialList()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void addMaterial(SaveMaterialData para) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/classinfo/insertStudentMaterialInfo";
            ApiService.getAppService().addMaterial(para)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void perfectInfo(String schoolId, String joinYear) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/classinfo/updateStudentSchoolIdAndJoinYear";
            ApiService.getAppService().perfectInfo(schoolId, joinYear)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getRkList(String paramClassid, String holidayType) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/holiday/studentRanking";
            ApiService.getAppService().getRkList(paramClassid, holidayType)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void reprotArticle(String paperId) {
        // No isNetValidation check, so the request goes out on every call.
        String partUrl = "appapi/student/report/getUserPaperReport";
        ApiService.getAppService().reprotArticle(paperId)
                .subscribe(new NetSubscriber(partUrl, this));
    }

    @Override
    public void selfCorrect(String resPaperUserId, String questionId, String resChildId, String isRight, String score) {
        // As in setUserOptionAnswer, the placeholders in this string are not replaced, and there
        // is no isNetValidation check. The five Strings must keep the service's parameter order,
        // since the compiler cannot catch a swap.
        String partUrl = "appapi/student/homework/write/selfCorrectResult/{resPaperUserId}/{questionId}";
        ApiService.getAppService().selfCorrect(resPaperUserId, questionId, resChildId, isRight, score)
                .subscribe(new NetSubscriber(partUrl, this));
    }

    @Override
    public void uploadFile(File file, String basepath) {
        if (MyApplication.isNetValidation()) {
            // This is the only partUrl here outside the appapi/ prefix.
            String partUrl = "fileupload/upload/byType";
            // The File is passed on as given. Whether it exists or can be read is not checked in
            // this method.
            ApiService.getAppService().uploadFile(file, basepath)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void saveSubjectivePic(SubjectivePicSaveBean paper) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/homework/write/subjectivePicSave";
            ApiService.getAppService().saveSubjectivePic(paper)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void correctFlag(String resPaperUserId, String questionId) {
        if (MyApplication.isNetValidation()) {
            // The placeholder stays literal, and questionId is sent only through the service call.
            String partUrl = "appapi/student/homework/write/correctFlag/{resPaperUserId}";
            ApiService.getAppService().correctFlag(resPaperUserId, questionId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void selfCorrectStatus(String resPaperUserId, String questionId) {
        if (MyApplication.isNetValidation()) {
            // The placeholder stays literal, just as in correctFlag.
            String partUrl = "appapi/student/homework/write/selfCorrectStatus/{resPaperUserId}";
            ApiService.getAppService().selfCorrectStatus(resPaperUserId, questionId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getResWord(String resId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/common/resource/getResword";
            ApiService.getAppService().getResWord(resId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void submitWords(String resPaperUserId, EnglishSubmitWordsBean data) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/oral/submitSingleSaveOralResult";
            ApiService.getAppService().submitWords(resPaperUserId, data)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Shares its partUrl with the four-argument overload below, so the tag alone cannot show which
     * overload was called.
     */
    @Override
    public void assign(String versionId, String subjectId, String categoryId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/oral/prepare/assign";
            ApiService.getAppService().assign(versionId, subjectId, categoryId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Same as the three-argument overload, with resId added; the partUrl is identical.
     */
    @Override
    public void assign(String versionId, String subjectId, String categoryId, String resId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/oral/prepare/assign";
            ApiService.getAppService().assign(versionId, subjectId, categoryId, resId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getResKnowId(String subjectCode) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/common/resource/getResourceByknowledgeId";
            ApiService.getAppService().getResKnowId(subjectCode)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getResresourceId(String resourceId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/common/resource/getResourceByresourceId";
            ApiService.getAppService().getResresourceId(resourceId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void joinClassList() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/classinfo/joinClassList";
            // The service method is joinedClassList, not joinClassList; the two names differ on
            // purpose.
            ApiService.getAppService().joinedClassList()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getContentSplit(String resourceId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/common/resource/getContentSplit";
            ApiService.getAppService().getContentSplit(resourceId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void submitSaveOralResult(StartReadBean bean) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/oral/submitSaveOralResult";
            ApiService.getAppService().submitSaveOralResult(bean)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Shares its partUrl with the ResPaperUser overload below, which takes a different body type.
     */
    @Override
    public void submitAssignSaveOralResult(StartReadBean bean) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/oral/submitAssignSaveOralResult";
            ApiService.getAppService().submitAssignSaveOralResult(bean)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Despite the parameter name userId, this sends a whole ResPaperUser to the same endpoint as
     * the StartReadBean overload.
     */
    @Override
    public void submitAssignSaveOralResult(ResPaperUser userId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/oral/submitAssignSaveOralResult";
            ApiService.getAppService().submitAssignSaveOralResult(userId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getOralSnapShot(String oralSnapCode) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/oral/getOralSnapShot";
            ApiService.getAppService().getOralSnapShot(oralSnapCode)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getOralArticleResultMap(String studentId, String schoolId, String articleType) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/oral/getOralArticleResultMap";
            ApiService.getAppService().getOralArticleResultMap(studentId, schoolId, articleType)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getAssignSaveOralResult(String studentId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/oral/getAssignSaveOralResult";
            ApiService.getAppService().getAssignSaveOralResult(studentId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getSaveOralResult(String paperId, String questionId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/oral/getSaveOralResult";
            ApiService.getAppService().getSaveOralResult(paperId, questionId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getMapGroupByLabel() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/common/getMapGroupByLabel";
            ApiService.getAppService().getMapGroupByLabel()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void haveJoinClass() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/classinfo/haveJoinClass";
            ApiService.getAppService().haveJoinClass()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getAdminClassInfo() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/classinfo/getAdminClassInfo";
            ApiService.getAppService().getAdminClassInfo()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * The statistics payload is a single String passed unchanged. This method does not build or
     * encode it.
     */
    @Override
    public void appStatistics(String appStatistics) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/statistics/appStatistics";
            ApiService.getAppService().appStatistics(appStatistics)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getMyPkApplyRecord() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/center/pk/getMyPkApplyRecord";
            ApiService.getAppService().getMyPkApplyRecord()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getMyPkApplyRecord2() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/center/pk/getMyPkApplyRecord2";
            ApiService.getAppService().getMyPkApplyRecord2()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getPkApplyCount() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/center/pk/getPkApplyCount";
            ApiService.getAppService().getPkApplyCount()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void havePenHomework() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/homework/write/hasPaperPen";
            ApiService.getAppService().havePenHomework()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getSubjectLessionLogList(String userId, String studentId, String subId, String type) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/course/getSubjectLessionLogList";
            ApiService.getAppService().getSubjectLessionLogList(userId, studentId, subId, type)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void canOnClassList() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/classinfo/canOnClassList";
            ApiService.getAppService().canOnClassList()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void masterdegree(String classId, String courseId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/course/masterdegree";
            ApiService.getAppService().masterdegree(classId, courseId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void participation(String classId, String userId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/course/participation";
            ApiService.getAppService().participation(classId, userId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getTeamMedalsInfoList(String userId, String classId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/course/getTeamMedalsInfoList";
            ApiService.getAppService().getTeamMedalsInfoList(userId, classId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void classResources(String classId, String userId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/course/classResources";
            ApiService.getAppService().classResources(classId, userId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getCourseResouceDetail(String classId, String lessonId, String courseCode, String resId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/course/getCourseResouceDetail";
            ApiService.getAppService().getCourseResouceDetail(classId, lessonId, courseCode, resId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getWordsByResId(String resId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/common/reswords/findResWordResByResId";
            ApiService.getAppService().getWordsByResId(resId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void enArticle(String categoryId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/prepare/voice/en/article";
            ApiService.getAppService().enArticle(categoryId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void latticeBookAddresses() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/assign/paperbook/latticeBookAddresses";
            ApiService.getAppService().latticeBookAddresses()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getLatticeType(String paperId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/paperpen/analysis/getLatticeType";
            ApiService.getAppService().getLatticeType(paperId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void checkResetPassword() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/user/checkResetPassword";
            ApiService.getAppService().checkResetPassword()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void checkUserPhone() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/user/checkUserPhone";
            ApiService.getAppService().checkUserPhone()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void queryStudentLessionDrawDiscuss(String lessonId, String userId, String userType, String resourceId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/course/queryStudentLessionDrawDiscuss";
            ApiService.getAppService().queryStudentLessionDrawDiscuss(lessonId, userId, userType, resourceId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * The partUrl sits under appapi/teacher/ even though this presenter works in the student app.
     */
    @Override
    public void getStudentDrawDiscussPenMarks(String features, String studentId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/teacher/courseRecord/getStudentDrawDiscussPenMarks";
            ApiService.getAppService().getStudentDrawDiscussPenMarks(features, studentId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Uses the same partUrl as getCourseResouceDetail, but its arguments come in a different
     * order: lessionId first, then classId.
     */
    @Override
    public void resourceDetail(String lessionId, String classId, String resId, String userId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/course/getCourseResouceDetail";
            ApiService.getAppService().resourceDetail(lessionId, classId, resId, userId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    public void getAnswerRegion(String paperId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/paperpen/analysis/reach";
            ApiService.getAppService().getAnswerRegion(paperId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }


    public void getSubmitRealStatus(String paperId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/paperpen/analysis/realStatus";
            ApiService.getAppService().getSubmitRealStatus(paperId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }


    public void getQuestionGroupAnswer(String paperId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/paperpen/analysis/questionGroupAnswer";
            ApiService.getAppService().getQuestionGroupAnswer(paperId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }
}
