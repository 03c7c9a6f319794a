/*
 * Forwards requests from the student app's screens to the shared app service and sends each
 * outcome back to one View. Each request method names a fixed partUrl string and calls the
 * matching ApiService.getAppService() method, passing its arguments unchanged. It then subscribes
 * a NetSubscriber built from that partUrl and this presenter. Of the four callbacks, onStart,
 * onSuccess and onError pass their tag and payload straight to the view, while onCompleted does
 * nothing. Most request methods first check MyApplication.isNetValidation() and return without any
 * request when it is false; a few send without that check. The only state kept between calls is
 * the view.
 */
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
 * Apart from mView the class holds no fields, so several requests can be in flight at once. All
 * their results reach the same view, which must tell them apart by the tag argument of each
 * callback.
 */
public class ApiPresenter implements ApiContract.Presenter {


    /**
     * Set once in the constructor and never reassigned or null-checked. Every forwarding callback
     * dereferences it, so a presenter built with a null view throws NullPointerException on its
     * first callback.
     */
    private ApiContract.View mView;

    /**
     * Only binds the view; no request is sent until one of the request methods is called.
     */
    public ApiPresenter(ApiContract.View view) {
        this.mView = view;
    }

    /**
     * Passes the start notice through with its tag unchanged; the presenter keeps no count of
     * pending requests of its own.
     */
    @Override
    public void onStart(String tag) {
        mView.start(tag);
    }

    /**
     * The payload arrives as a plain Object, so the view must cast it to whatever type the request
     * named by tag returns.
     */
    @Override
    public void onSuccess(String tag, Object t) {
        mView.success(tag, t);
    }

    /**
     * The ApiException is handed on as it is; the presenter neither logs it nor turns it into
     * another type.
     */
    @Override
    public void onError(String tag, ApiException e) {
        mView.error(tag, e);
    }

    /**
     * Empty, so completion never reaches the view from here; a view that wants to end a loading
     * state must do it in success or error.
     */
    @Override
    public void onCompleted(String tag) {

    }

    @Override
    public void appPickupMember() {
        // When isNetValidation() is false the method returns at once: no request, no start, no
        // success and no error, so a view waiting on this call hears nothing.
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/user/appPickupMember";
            // ApiPresenter.this and the plain this used in the other methods name the same object,
            // because this call is not inside an inner class.
            ApiService.getAppService().appPickupMember()
                    .subscribe(new NetSubscriber(partUrl, ApiPresenter.this));
        }
    }

    @Override
    public void appExpiredMessage() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/user/appExpiredMessage";
            // partUrl is the only per-request value given to NetSubscriber besides this presenter,
            // so it is what tells this request apart from the others there.
            ApiService.getAppService().appExpiredMessage()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * endDate is passed as given; its format is neither parsed nor checked here.
     */
    @Override
    public void getReportList(String endDate) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/report/reportList";
            ApiService.getAppService().getReportList(endDate)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Takes no arguments, so the week it asks for is chosen by the service, not by the caller.
     */
    @Override
    public void getNewWeeklyReport() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/report/lastWeekly";
            ApiService.getAppService().getNewWeeklyReport()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * No arguments; the whole area tree is requested in one call.
     */
    @Override
    public void getArea() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/area/areaTree";
            ApiService.getAppService().getArea()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * The three region ids go to the service in province, city, county order; if a caller swaps
     * two of them, this code passes them on swapped without complaint.
     */
    @Override
    public void getSchool(String provinceId, String cityId, String countyId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/user/school/getSchoolList";
            ApiService.getAppService().getSchool(provinceId, cityId, countyId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Unlike most methods here, this one has no isNetValidation() guard, so it subscribes whatever
     * that check would return.
     */
    @Override
    public void getPaperById(String resPaperUserId) {
        String partUrl = "appapi/student/homework/write/paperInfo";
        ApiService.getAppService().getPaperById(resPaperUserId)
                .subscribe(new NetSubscriber(partUrl, this));
    }

    /**
     * Guarded like most requests; resPaperUserId and loginId go to the service unchanged and are
     * not stored.
     */
    @Override
    public void saveUseTime(String resPaperUserId, String loginId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/homework/write/saveUseTime";
            ApiService.getAppService().saveUseTime(resPaperUserId, loginId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * The method name and the service method name both keep the spelling getResRescourceInfo,
     * which differs from the partUrl's spelling, so search by the service method when tracing it.
     */
    @Override
    public void getResRescourceInfo(String resourceId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/common/resource/getResResourseInfoById";
            ApiService.getAppService().getResRescourceInfo(resourceId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Sent without the isNetValidation() guard; all three ids are passed as given, including null.
     */
    @Override
    public void knowledgeTree(String subjectId, String menuCode, String materialId) {
        String partUrl = "appapi/common/resKnowledge/student/knowledgetree";
        ApiService.getAppService().knowledgeTree(subjectId, menuCode, materialId)
                .subscribe(new NetSubscriber(partUrl, this));
    }

    /**
     * flag is passed through untouched; its meaning is left to the service.
     */
    @Override
    public void getSysDatetime(String flag) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/sysAlert/getSysTime";
            ApiService.getAppService().getSysDatetime(flag)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Both passwords go to the service as given; no check that they differ, or of their length, is
     * done here.
     */
    @Override
    public void updatePsd(String oldPassword, String newPassword) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/user/safe/resetpwd";
            ApiService.getAppService().updatePsd(oldPassword, newPassword)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * No arguments; the student is not named here, so the service decides whose info is returned.
     */
    @Override
    public void getBaseInfo() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/classinfo/getUserStudentInfoById";
            ApiService.getAppService().getBaseInfo()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Like getBaseInfo, takes no user id from the caller.
     */
    @Override
    public void getMemberInfo() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/user/getMemberInfo";
            ApiService.getAppService().getMemberInfo()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Returns nothing directly; the subject list arrives later through success with this request's
     * partUrl.
     */
    @Override
    public void getSubjectList() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/classinfo/selectStudentSubjectList";
            ApiService.getAppService().getSubjectList()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * The presenter keeps nothing from getSmsCode, so phone and code must both be supplied again
     * by the caller on this call.
     */
    @Override
    public void resetPassword(String phone, String code, String newPassword) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/user/findpwd/forgetUpdatePwd";
            ApiService.getAppService().resetPassword(phone, code, newPassword)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Shares the findpwd path family with resetPassword but has its own partUrl, so the two can be
     * told apart.
     */
    @Override
    public void getSmsCode(String phone) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/user/findpwd/sms";
            ApiService.getAppService().getSmsCode(phone)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Calls the service's userLogin, not a method called login; the presenter does not keep the
     * username or password after the call.
     */
    @Override
    public void login(String username, String password) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/user/login";
            ApiService.getAppService().userLogin(username, password)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * The whole RegisterBean is handed to userRegister as one object; none of its fields is read
     * or checked here.
     */
    @Override
    public void register(RegisterBean data) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/user/register/student";
            ApiService.getAppService().userRegister(data)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Uses the register/send/sms partUrl, unlike changePhoneNumSms, which uses user/send/sms, so
     * the two SMS requests stay distinguishable.
     */
    @Override
    public void sms(String phone) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/user/register/send/sms";
            ApiService.getAppService().sms(phone)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * uuid and mobile go to the service in that order; swapping them here would not be caught by
     * this code.
     */
    @Override
    public void changePhoneNumSms(String uuid, String mobile) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/user/send/sms";
            ApiService.getAppService().changePhoneNumSms(uuid, mobile)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * The ParaSuggestionBean is passed as one object and not inspected.
     */
    @Override
    public void suggestion(ParaSuggestionBean para) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/common/addSuggestion";
            ApiService.getAppService().suggestion(para)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void getSysAlert(@Query("code") String code) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/sysAlert/getSysAlert";
            ApiService.getAppService().getSysAlert(code)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * subType is passed as given and is the only filter for the category list.
     */
    @Override
    public void getCategory(String subType) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/catlogarticle/category";
            ApiService.getAppService().getCategory(subType)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Same two arguments as getTZTSArticle but a different partUrl and service method, so each
     * list can be told apart.
     */
    @Override
    public void getGXMWArticle(String subType, String subjectId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/catlogarticle/articleListForGxmw";
            ApiService.getAppService().getGXMWArticle(subType, subjectId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * subType and subjectId go in the same order as in getGXMWArticle.
     */
    @Override
    public void getTZTSArticle(String subType, String subjectId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/catlogarticle/articleListForTzts";
            ApiService.getAppService().getTZTSArticle(subType, subjectId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * type is the only argument and is passed unchanged.
     */
    @Override
    public void getRecords(String type) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/catlogarticle/studentUserRecords";
            ApiService.getAppService().getRecords(type)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Guarded, unlike the three class calls that follow, which send without the network check.
     */
    @Override
    public void findClassByCode(String classCode) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/classinfo/findClassByCode";
            ApiService.getAppService().findClassByCode(classCode)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * No isNetValidation() guard; classId is passed as given.
     */
    @Override
    public void getClassTeacherList(String classId) {
        String partUrl = "appapi/student/classinfo/teacherList";
        ApiService.getAppService().getClassTeacherList(classId)
                .subscribe(new NetSubscriber(partUrl, this));
    }

    /**
     * Also unguarded, so a cancel request is subscribed regardless of the network check.
     */
    @Override
    public void cancelJoinClass(String classId) {
        String partUrl = "appapi/student/classinfo/cancelJoinClass";
        ApiService.getAppService().cancelJoinClass(classId)
                .subscribe(new NetSubscriber(partUrl, this));
    }

    /**
     * Unguarded; shares its classinfo path family with the other class calls but has its own
     * partUrl.
     */
    @Override
    public void joinClassInfo(String classId) {
        String partUrl = "appapi/student/classinfo/joinClassInfo";
        ApiService.getAppService().joinClassInfo(classId)
                .subscribe(new NetSubscriber(partUrl, this));
    }

    /**
     * Guarded; classId selects which class's teams are requested.
     */
    @Override
    public void teamList(String classId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/userteam/teamList";
            ApiService.getAppService().teamList(classId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Guarded, unlike cancelJoinClass and joinClassInfo above.
     */
    @Override
    public void applyJoinClass(String classId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/classinfo/applyJoinClass";
            ApiService.getAppService().applyJoinClass(classId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * No arguments; the current PK info is not tied to any id given here.
     */
    @Override
    public void pkUserInfo() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/center/pk/getCurrentPkInfo";
            ApiService.getAppService().pkUserInfo()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * pkUserId comes first, then classId, matching the service method's parameter order.
     */
    @Override
    public void addPk(String pkUserId, String classId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/center/pk/addPkApply";
            ApiService.getAppService().addPk(pkUserId, classId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * pageNum and pageSize are ints here.
     */
    @Override
    public void pkLogCurrent(String pkId, int pageNum, int pageSize) {
        // The ints are passed to the service as given; page 0 or a negative size is not rejected
        // here.
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/center/pk/getPkLogs";
            ApiService.getAppService().pkLogCurrent(pkId, pageNum, pageSize)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Takes no classId, unlike most class calls.
     */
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
            // Same partUrl as pkUserList below, though the two call different service methods.
            String partUrl = "appapi/student/center/pk/getHistoryPkInfos";
            ApiService.getAppService().pkLogBefore()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void pkUserList() {
        if (MyApplication.isNetValidation()) {
            // Because this string equals pkLogBefore's, the two requests cannot be told apart by
            // partUrl alone.
            String partUrl = "appapi/student/center/pk/getHistoryPkInfos";
            ApiService.getAppService().pkUserList()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * The method name is kept as chossePkStudent to match the interface; classId is passed
     * unchanged.
     */
    @Override
    public void chossePkStudent(String classId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/center/pk/classmates";
            ApiService.getAppService().chossePkStudent(classId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * No arguments; the remaining-chances count comes back through success.
     */
    @Override
    public void pkNumber() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/center/pk/remainChances";
            ApiService.getAppService().pkNumber()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * subjectId and pressId go to the service in that order.
     */
    @Override
    public void selectSubjectMaterialListByLengthSchoolAndPress(String subjectId, String pressId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/user/selectSubjectMaterialListByLengthSchoolAndPress";
            ApiService.getAppService().selectSubjectMaterialListByLengthSchoolAndPress(subjectId, pressId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * No isNetValidation() guard here, unlike the other PK requests.
     */
    @Override
    public void hasPkStatus() {
        String partUrl = "appapi/student/center/pk/hasPkUser";
        ApiService.getAppService().hasPkStatus()
                .subscribe(new NetSubscriber(partUrl, this));
    }

    /**
     * resId is passed unchanged; the play and test calls below take the same kind of id.
     */
    @Override
    public void videoInfoByResId(String resId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/prepare/video/play";
            ApiService.getAppService().videoInfoByResId(resId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Same single-resId shape as videoInfoByResId but a different partUrl.
     */
    @Override
    public void preTest(String resId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/prepare/video/test";
            ApiService.getAppService().preTest(resId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * knowledgeIdList arrives as a String and is passed on unchanged.
     */
    @Override
    public void cnArticle(String subjectId, String
            knowledgeIdList) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/prepare/voice/ch/article";
            ApiService.getAppService().cnArticle(subjectId, knowledgeIdList)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Guarded; resId selects the article whose detail is requested.
     */
    @Override
    public void cnArticleDetail(String resId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/prepare/voice/ch/article/detail";
            ApiService.getAppService().cnArticleDetail(resId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * knowledgeList is one String, passed unchanged like cnArticle's knowledgeIdList.
     */
    @Override
    public void enCategory(String subjectId, String knowledgeList) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/prepare/voice/category";
            ApiService.getAppService().enCategory(subjectId, knowledgeList)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Its partUrl equals enArticle's further down, so these two cannot be told apart by partUrl.
     */
    @Override
    public void enArticleDetail(String resId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/prepare/voice/en/article";
            ApiService.getAppService().enArticleDetail(resId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * resIdList is a single String; any joining of several ids is left to the caller.
     */
    @Override
    public void enWordDetail(String resIdList) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/prepare/voice/word/detail";
            ApiService.getAppService().enWordDetail(resIdList)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * subjectId and knowledgeList are passed unchanged, the same shape as getFindVideo.
     */
    @Override
    public void preIndexVideo(String subjectId, String knowledgeList) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/prepare/index/video";
            ApiService.getAppService().preIndexVideo(subjectId, knowledgeList)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Takes only knowledgeIdList, unlike the video index call above, which also takes a subjectId.
     */
    @Override
    public void preIndexVoiceZH(String knowledgeIdList) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/prepare/index/voice/zh";
            ApiService.getAppService().preIndexVoiceZH(knowledgeIdList)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Mirror of preIndexVoiceZH with its own partUrl.
     */
    @Override
    public void preIndexVoiceEN(String knowledgeIdList) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/prepare/index/voice/en";
            ApiService.getAppService().preIndexVoiceEN(knowledgeIdList)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Same arguments as preIndexVideo but a different partUrl.
     */
    @Override
    public void getFindVideo(String subjectId, String knowledgeList) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/prepare/video/findVideo";
            ApiService.getAppService().getFindVideo(subjectId, knowledgeList)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * knowledgeId is passed unchanged as the only argument.
     */
    @Override
    public void getMidtermResourceList(String knowledgeId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/prepare/getMidtermResourceList";
            ApiService.getAppService().getMidtermResourceList(knowledgeId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * endDate is handed over as given, as in getReportList.
     */
    @Override
    public void homeworkList(String endDate) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/homework/write/homeworkList";
            ApiService.getAppService().homeworkList(endDate)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Unguarded. The placeholders in partUrl are never filled in, so answers for every paper and
     * question share this one string.
     */
    @Override
    public void setUserOptionAnswer(String resPaperUserId, String questionId, String userAnswer, String loginId) {
        String partUrl = "appapi/student/homework/write/userAnswer/{resPaperUserId}/{questionId}";
        ApiService.getAppService().setUserOptionAnswer(resPaperUserId, questionId, userAnswer, loginId)
                .subscribe(new NetSubscriber(partUrl, this));
    }

    @Override
    public void hasAnswerAll(String resPaperUserId, String loginId) {
        if (MyApplication.isNetValidation()) {
            // The literal {resPaperUserId} is kept as written. resPaperUserId and loginId go only
            // to the service call.
            String partUrl = "appapi/student/homework/write/submitFlag/{resPaperUserId}";
            ApiService.getAppService().hasAnswerAll(resPaperUserId, loginId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * id and loginId are passed unchanged; id is not checked against any paper.
     */
    @Override
    public void readSign(String id, String loginId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/homework/write/updateReadingState";
            ApiService.getAppService().readSign(id, loginId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * All four values are passed as given.
     */
    @Override
    public void updateHwState(String resPaperUserId, String testType, String loginId, String submitType) {
        if (MyApplication.isNetValidation()) {
            // The strings are not checked against any fixed set of values here.
            String partUrl = "appapi/student/homework/write/updateHomeWorkState";
            ApiService.getAppService().updateHwState(resPaperUserId, testType, loginId, submitType)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * No arguments; the week list is not filtered by the caller.
     */
    @Override
    public void workReportWeekList() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/report/weeklyList";
            ApiService.getAppService().workReportWeekList()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * schoolId comes before subjectId in the service call.
     */
    @Override
    public void pressList(String schoolId, String subjectId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/user/school/selectPressList";
            ApiService.getAppService().pressList(schoolId, subjectId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * No arguments; which student's materials are listed is not decided here.
     */
    @Override
    public void getMaterialList() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/classinfo/selectStudentMaterialListWithSchool";
            ApiService.getAppService().getMaterialList()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * The SaveMaterialData object is passed whole and not inspected.
     */
    @Override
    public void addMaterial(SaveMaterialData para) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/classinfo/insertStudentMaterialInfo";
            ApiService.getAppService().addMaterial(para)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * joinYear is a String, passed unchanged without any year check.
     */
    @Override
    public void perfectInfo(String schoolId, String joinYear) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/classinfo/updateStudentSchoolIdAndJoinYear";
            ApiService.getAppService().perfectInfo(schoolId, joinYear)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * holidayId and subjectId go to the service in that order.
     */
    @Override
    public void getRkList(String holidayId, String subjectId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/holiday/studentRanking";
            ApiService.getAppService().getRkList(holidayId, subjectId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Unguarded; paperId is passed unchanged.
     */
    @Override
    public void reprotArticle(String paperId) {
        String partUrl = "appapi/student/report/getUserPaperReport";
        ApiService.getAppService().reprotArticle(paperId)
                .subscribe(new NetSubscriber(partUrl, this));
    }

    /**
     * Unguarded. result and score are Strings passed as given, so a score such as "abc" is not
     * rejected here, and the placeholders in partUrl stay literal.
     */
    @Override
    public void selfCorrect(String resPaperUserId, String questionId, String result, String score, String loginId) {
        String partUrl = "appapi/student/homework/write/selfCorrectResult/{resPaperUserId}/{questionId}";
        ApiService.getAppService().selfCorrect(resPaperUserId, questionId, result, score, loginId)
                .subscribe(new NetSubscriber(partUrl, this));
    }

    /**
     * The File is passed as given; nothing here checks that it exists, so a missing file is not
     * caught in this method.
     */
    @Override
    public void uploadFile(File file, String type) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "fileupload/upload/byType";
            ApiService.getAppService().uploadFile(file, type)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * The SubjectivePicSaveBean is sent as one object.
     */
    @Override
    public void saveSubjectivePic(SubjectivePicSaveBean bean) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/homework/write/subjectivePicSave";
            ApiService.getAppService().saveSubjectivePic(bean)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void correctFlag(String resPaperUserId, String loginId) {
        if (MyApplication.isNetValidation()) {
            // The placeholder stays literal, and loginId is sent only through the service call.
            String partUrl = "appapi/student/homework/write/correctFlag/{resPaperUserId}";
            ApiService.getAppService().correctFlag(resPaperUserId, loginId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    @Override
    public void selfCorrectStatus(String resPaperUserId, String loginId) {
        if (MyApplication.isNetValidation()) {
            // As in correctFlag, the placeholder stays literal, so every paper shares this
            // partUrl.
            String partUrl = "appapi/student/homework/write/selfCorrectStatus/{resPaperUserId}";
            ApiService.getAppService().selfCorrectStatus(resPaperUserId, loginId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * knowledgeId is the only argument and is passed unchanged.
     */
    @Override
    public void getResWord(String knowledgeId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/common/resource/getResword";
            ApiService.getAppService().getResWord(knowledgeId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * resPaperUserId and the word data go together to submitWords; the bean is not inspected.
     */
    @Override
    public void submitWords(String resPaperUserId, EnglishSubmitWordsBean data) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/oral/submitSingleSaveOralResult";
            ApiService.getAppService().submitWords(resPaperUserId, data)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * This overload and the four-argument one share one partUrl and differ only in whether a
     * resourceId is passed.
     */
    @Override
    public void assign(String subjectId, String knowledgeId, String oralFlag) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/oral/prepare/assign";
            ApiService.getAppService().assign(subjectId, knowledgeId, oralFlag)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * resourceId is added last; the other three arguments keep the three-argument overload's
     * order.
     */
    @Override
    public void assign(String subjectId, String knowledgeId, String oralFlag, String resourceId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/oral/prepare/assign";
            ApiService.getAppService().assign(subjectId, knowledgeId, oralFlag, resourceId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Looks up by knowledgeId, while getResresourceId below looks up by resourceId.
     */
    @Override
    public void getResKnowId(String knowledgeId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/common/resource/getResourceByknowledgeId";
            ApiService.getAppService().getResKnowId(knowledgeId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * The method name's spelling is kept as it stands.
     */
    @Override
    public void getResresourceId(String resourceId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/common/resource/getResourceByresourceId";
            ApiService.getAppService().getResresourceId(resourceId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Calls the service's joinedClassList, whose name differs from this method's.
     */
    @Override
    public void joinClassList() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/classinfo/joinClassList";
            ApiService.getAppService().joinedClassList()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * knowledgeId is passed unchanged.
     */
    @Override
    public void getContentSplit(String knowledgeId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/common/resource/getContentSplit";
            ApiService.getAppService().getContentSplit(knowledgeId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Shares the StartReadBean type with submitAssignSaveOralResult but uses a different partUrl.
     */
    @Override
    public void submitSaveOralResult(StartReadBean bean) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/oral/submitSaveOralResult";
            ApiService.getAppService().submitSaveOralResult(bean)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * The StartReadBean overload; its partUrl is the same as the ResPaperUser overload's.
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
     * Sends a whole ResPaperUser to the same endpoint as the StartReadBean overload.
     */
    @Override
    public void submitAssignSaveOralResult(ResPaperUser paperUser) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/oral/submitAssignSaveOralResult";
            ApiService.getAppService().submitAssignSaveOralResult(paperUser)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * assignId is passed unchanged.
     */
    @Override
    public void getOralSnapShot(String assignId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/oral/getOralSnapShot";
            ApiService.getAppService().getOralSnapShot(assignId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * The order is knowledgeId, subjectId, resourceId, unlike the assign calls, which put
     * subjectId first.
     */
    @Override
    public void getOralArticleResultMap(String knowledgeId, String subjectId, String resourceId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/oral/getOralArticleResultMap";
            ApiService.getAppService().getOralArticleResultMap(knowledgeId, subjectId, resourceId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Reads back results for a resPaperUserId; pairs with the submit calls above by partUrl family
     * only.
     */
    @Override
    public void getAssignSaveOralResult(String resPaperUserId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/oral/getAssignSaveOralResult";
            ApiService.getAppService().getAssignSaveOralResult(resPaperUserId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * knowledgeId and type go to the service unchanged.
     */
    @Override
    public void getSaveOralResult(String knowledgeId, String type) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/oral/getSaveOralResult";
            ApiService.getAppService().getSaveOralResult(knowledgeId, type)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * No arguments.
     */
    @Override
    public void getMapGroupByLabel() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/common/getMapGroupByLabel";
            ApiService.getAppService().getMapGroupByLabel()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * No arguments; the answer comes back through success.
     */
    @Override
    public void haveJoinClass() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/classinfo/haveJoinClass";
            ApiService.getAppService().haveJoinClass()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * No arguments; no class id is taken from the caller.
     */
    @Override
    public void getAdminClassInfo() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/classinfo/getAdminClassInfo";
            ApiService.getAppService().getAdminClassInfo()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * channelValue is passed unchanged.
     */
    @Override
    public void appStatistics(String channelValue) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/statistics/appStatistics";
            ApiService.getAppService().appStatistics(channelValue)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * The record and record2 requests have distinct partUrls, so their results can be told apart.
     */
    @Override
    public void getMyPkApplyRecord() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/center/pk/getMyPkApplyRecord";
            ApiService.getAppService().getMyPkApplyRecord()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Same shape as getMyPkApplyRecord but a different endpoint.
     */
    @Override
    public void getMyPkApplyRecord2() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/center/pk/getMyPkApplyRecord2";
            ApiService.getAppService().getMyPkApplyRecord2()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * No arguments.
     */
    @Override
    public void getPkApplyCount() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/center/pk/getPkApplyCount";
            ApiService.getAppService().getPkApplyCount()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * No arguments; guarded like the other homework calls except the answer and self-correct ones.
     */
    @Override
    public void havePenHomework() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/homework/write/hasPaperPen";
            ApiService.getAppService().havePenHomework()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * The four strings go to the service in this order; searchDay is not parsed here.
     */
    @Override
    public void getSubjectLessionLogList(String classId, String subjectId, String type, String searchDay) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/course/getSubjectLessionLogList";
            ApiService.getAppService().getSubjectLessionLogList(classId, subjectId, type, searchDay)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * No arguments.
     */
    @Override
    public void canOnClassList() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/classinfo/canOnClassList";
            ApiService.getAppService().canOnClassList()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * classId before courseId, the same order as the next three course calls.
     */
    @Override
    public void masterdegree(String classId, String courseId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/course/masterdegree";
            ApiService.getAppService().masterdegree(classId, courseId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Same argument order as masterdegree.
     */
    @Override
    public void participation(String classId, String courseId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/course/participation";
            ApiService.getAppService().participation(classId, courseId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Same classId and courseId pair as the other course calls.
     */
    @Override
    public void getTeamMedalsInfoList(String classId, String courseId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/course/getTeamMedalsInfoList";
            ApiService.getAppService().getTeamMedalsInfoList(classId, courseId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Same two-id shape as the calls above.
     */
    @Override
    public void classResources(String classId, String courseId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/course/classResources";
            ApiService.getAppService().classResources(classId, courseId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * All four strings are passed unchanged, and resourceDetail further down uses the same
     * partUrl.
     */
    @Override
    public void getCourseResouceDetail(String resId, String resType, String isDiy, String logLnId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/course/getCourseResouceDetail";
            ApiService.getAppService().getCourseResouceDetail(resId, resType, isDiy, logLnId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * resId is passed unchanged.
     */
    @Override
    public void getWordsByResId(String resId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/common/reswords/findResWordResByResId";
            ApiService.getAppService().getWordsByResId(resId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Its partUrl equals enArticleDetail's, so the two can't be told apart by that string.
     */
    @Override
    public void enArticle(String resId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/prepare/voice/en/article";
            ApiService.getAppService().enArticle(resId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * No arguments.
     */
    @Override
    public void latticeBookAddresses() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/assign/paperbook/latticeBookAddresses";
            ApiService.getAppService().latticeBookAddresses()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * resPaperAssignId is passed unchanged.
     */
    @Override
    public void getLatticeType(String resPaperAssignId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/paperpen/analysis/getLatticeType";
            ApiService.getAppService().getLatticeType(resPaperAssignId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * No arguments; the check is run by the service.
     */
    @Override
    public void checkResetPassword() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/user/checkResetPassword";
            ApiService.getAppService().checkResetPassword()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * No arguments.
     */
    @Override
    public void checkUserPhone() {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/user/checkUserPhone";
            ApiService.getAppService().checkUserPhone()
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Four string flags and ids are passed in the order shown; none is checked here.
     */
    @Override
    public void queryStudentLessionDrawDiscuss(String lessionDrawDiscussId, String isOnlyGood, String activityType, String needDrawDiscussDetails) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/course/queryStudentLessionDrawDiscuss";
            ApiService.getAppService().queryStudentLessionDrawDiscuss(lessionDrawDiscussId, isOnlyGood, activityType, needDrawDiscussDetails)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Its partUrl is under the teacher path, unlike the student course calls around it.
     */
    @Override
    public void getStudentDrawDiscussPenMarks(String userId, String drawDiscussId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/teacher/courseRecord/getStudentDrawDiscussPenMarks";
            ApiService.getAppService().getStudentDrawDiscussPenMarks(userId, drawDiscussId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    /**
     * Uses the same partUrl and the same arguments as getCourseResouceDetail.
     */
    @Override
    public void resourceDetail(String resId, String resType, String isDiy, String logLnId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/student/course/getCourseResouceDetail";
            // Calls the service's resourceDetail rather than getCourseResouceDetail; only the
            // service method differs.
            ApiService.getAppService().resourceDetail(resId, resType, isDiy, logLnId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }

    public void getAnswerRegion(String resPaperUserId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/paperpen/analysis/reach";
            ApiService.getAppService().getAnswerRegion(resPaperUserId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }


    public void getSubmitRealStatus(String resPaperUserId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/paperpen/analysis/realStatus";
            ApiService.getAppService().getSubmitRealStatus(resPaperUserId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }


    public void getQuestionGroupAnswer(String resPaperUserId) {
        if (MyApplication.isNetValidation()) {
            String partUrl = "appapi/paperpen/analysis/questionGroupAnswer";
            ApiService.getAppService().getQuestionGroupAnswer(resPaperUserId)
                    .subscribe(new NetSubscriber(partUrl, this));
        }
    }
}
