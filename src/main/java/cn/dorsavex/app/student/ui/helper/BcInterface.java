/*
 * Bridge that a WebView page calls into: every public method carries @JavascriptInterface, so page
 * script can invoke it, and Android runs such calls on a WebView background thread rather than the
 * main thread. Most methods copy their arguments into an EventCustom, post it on the default
 * simple EventBus, and leave the real work to whichever subscriber matches the event; each call is
 * then recorded through LogHelper.h5CallAndroidDelegate. Two posting styles coexist: setTag
 * followed by an untagged post, or a tagged constructor followed by a post under the same bus tag,
 * and subscribers must use the matching style. A few methods instead answer from MyApplication,
 * toggle a tips flag in shared preferences, show toasts or record an analytics event.
 */
package cn.dorsavex.app.student.ui.helper;

import android.webkit.JavascriptInterface;

import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.app.comkey.UMengEvent;
import cn.dorsavex.app.student.bean.CoverBean;
import cn.dorsavex.app.student.ui.activity.blepen.SubjectiveQuestion;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import com.dorsavex.bcdc.v1.LogHelper;

import org.simple.eventbus.EventBus;

/**
 * 功能 ：H5与Android 交互 的接口
 */
public class BcInterface {
    /**
     * Log tag for LogUtils; getSimpleName yields the runtime class name, so a subclass would log
     * under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    public static final String CLASS_NAME="bc";
    /**
     *  摄像头
     */
    @JavascriptInterface
    public void takePhotoByHomeWork(String loginId,String id,String subjectId,String groupOrQuestionId){
        // Arguments go into content1 to content4 in parameter order, so a TAKE_PHOTO_BY_HOMEWORK
        // subscriber reads loginId from content1 and groupOrQuestionId from content4.
        LogUtils.d(TAG,String.format("loginId = %s, id = %s, subjectId = %s,groupOrQuestionId= %s",loginId,id,subjectId,groupOrQuestionId));
        EventCustom eventCustom=new EventCustom();
        eventCustom.setTag("TAKE_PHOTO_BY_HOMEWORK");
        eventCustom.setContent1(loginId);
        eventCustom.setContent2(id);
        eventCustom.setContent3(subjectId);
        eventCustom.setContent4(groupOrQuestionId);
        EventBus.getDefault().post(eventCustom);
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"takePhotoByHomeWork(String loginId,String id,String subjectId,String groupOrQuestionId):"+loginId+", "+id+", "+subjectId+", "+groupOrQuestionId);
    }
    /**
     * 作业查看大图
     */
    @JavascriptInterface
    public void clickPhotoByHomeWork(String imgUrlListJson,int position){
        LogUtils.d(TAG,String.format("imgUrlListJson = %s, position = %s",imgUrlListJson,position));
        EventCustom eventCustom=new EventCustom();
        eventCustom.setTag("CLICK_PHOTO_BY_HOMEWORK");
        eventCustom.setContent1(imgUrlListJson);
        // The page passes the index as a number, and it is turned into text here, so position 3
        // arrives in content2 as "3" and must be parsed back by the receiver. The URL list is
        // forwarded as raw JSON text without parsing.
        eventCustom.setContent2(String.valueOf(position));
        EventBus.getDefault().post(eventCustom);
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"clickPhotoByHomeWork(String imgUrlListJson,int position):"+imgUrlListJson+", "+position);
    }


    /**
     * 错题训练 - H5清空
     */
    @JavascriptInterface
    public void emptyData(String result) {
        LogUtils.d(TAG, "错题训练 数据："+result);
        // No validation happens here; the page's result string, null or empty included, goes
        // unchanged into content1 of an EMPTY_DATA event.
        EventCustom eventCustom=new EventCustom();
        eventCustom.setTag("EMPTY_DATA");
        eventCustom.setContent1(result);
        EventBus.getDefault().post(eventCustom);
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"emptyData(String value):"+result);
    }

    /**
     * 错题训练 显示tips
     */
    @JavascriptInterface
    public boolean getShowTips() {
        // Reads ERROR_TIPS with "" as the default, so a device where isShowTips was never called
        // gets false. Only the exact string "1" gives true; "0" or any other stored text gives
        // false.
        String oldTip=(String) SPUtil.get(MyApplication.getInstance(), "ERROR_TIPS","");
        if ("1".equals(oldTip)) {
            return true;
        }
        // The true branch returns before this line, so only calls answering false reach the call
        // log.
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"getShowTips():");
        return false;
    }

    /**
     *  错题训练 隐藏tips
     * @param isShow
     */
    @JavascriptInterface
    public void isShowTips(boolean isShow) {
        // Stores the flag as the string "1" or "0" rather than a boolean, because getShowTips
        // compares against "1"; isShowTips(true) followed by getShowTips() returns true.
        if (isShow) {
            SPUtil.putAndApply(MyApplication.getInstance(), "ERROR_TIPS", "1");
        } else {
            SPUtil.putAndApply(MyApplication.getInstance(), "ERROR_TIPS", "0");
        }
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"isShowTips(boolean isShow):"+isShow);
    }

    /**
     * android可调用web网页提示信息
     *
     * @param hint
     */
    @JavascriptInterface
    public void showWebToast(String hint) {
        LogUtils.d(TAG, hint);
        // A null or empty hint does not produce an empty toast; a centered short toast with fixed
        // text saying the content may not be empty is shown instead. Toasts use the application
        // context, since this class holds no activity.
        if (StringUtils.isEmpty(hint)) {
            BCToast.showCenterShortToast(MyApplication.getInstance(), "内容不可为空");
        } else {
            BCToast.makeText(MyApplication.getInstance(), hint);
        }
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"showWebToast(String message):"+hint);
    }

    /**
     * 常规测试，获取题目类型
     *
     * @return
     */
    @JavascriptInterface
    public String getSpecialQuestionType() {
        LogUtils.d(TAG, "调用了 getSpecialQuestionType");
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"getSpecialQuestionType():");
        // Returns whatever MyApplication holds at call time. This, getEnvInfo and getShowTips are
        // the only methods here that return data to the page.
        return MyApplication.getSpecialQuestionType();
    }

    /**
     * 获取环境信息
     *
     * @return
     */
    @JavascriptInterface
    public String getEnvInfo() {
        LogUtils.d(TAG, "调用了 getEnvInfo");
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"getEnvInfo():");
        // Same pattern as getSpecialQuestionType: logs the call, then hands MyApplication's
        // environment string straight back to the calling script.
        return MyApplication.getEnvInfo();
    }

    /**
     * 通知测试结果
     *
     * @param result
     */
    @JavascriptInterface
    public void ret(String result, String method) {
        // Nothing is written to LogUtils here; result goes into content1 and method into content2
        // of a RET event.
        EventCustom eventCustom = new EventCustom();
        eventCustom.setTag("RET");
        eventCustom.setContent1(result);
        eventCustom.setContent2(method);
        EventBus.getDefault().post(eventCustom);
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"ret(String retCode,String retMsg):"+result+", "+method);
    }

    /**
     * 不用选了
     *
     * @param data
     */
    @JavascriptInterface
    public void noChoice(String data) {
        LogUtils.d(TAG, data);
        EventCustom eventCustom = new EventCustom();
        eventCustom.setTag("NO_CHOICE");
        eventCustom.setContent1(data);
        EventBus.getDefault().post(eventCustom);
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"noChoice(String value):"+data);
    }

    /**
     * 得到的音频网址
     *
     * @param h5Url
     */
    @JavascriptInterface
    public void h5_audio(String h5Url) {
        // The page-supplied audio address is posted under H5_AUDIO without any URL check; what
        // happens with it is up to the subscriber.
        EventCustom eventCustom = new EventCustom();
        eventCustom.setTag("H5_AUDIO");
        eventCustom.setContent1(h5Url);
        EventBus.getDefault().post(eventCustom);
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"h5_audio(String url):"+h5Url);
    }

    /**
     * 设置首页的标题
     *
     * @param mathScore
     */
    @JavascriptInterface
    public void setTitle(String mathScore) {
        // Whatever its parameter name, the string becomes content1 of a SET_TITLE event, the same
        // tag the two-argument setTitle posts.
        LogUtils.d(TAG, mathScore);
        EventCustom eventCustom = new EventCustom();
        eventCustom.setTag("SET_TITLE");
        eventCustom.setContent1(mathScore);
        EventBus.getDefault().post(eventCustom);
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"setTitle(String title):"+mathScore);
    }

    /**
     * 分享
     */
    @JavascriptInterface
    public void share() {
        // SHARE carries no content fields; the tag alone signals the request.
        EventCustom eventCustom = new EventCustom();
        eventCustom.setTag("SHARE");
        EventBus.getDefault().post(eventCustom);
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"share():");
    }

    /**
     * 进入完整讲解
     *
     * @param hashMapJson
     */
    @JavascriptInterface
    public void complete_question_open(String hashMapJson, String challenge_result, String correct_rate) {
        // The three values travel as content1 to content3 in parameter order, with hashMapJson
        // passed on as unparsed text.
        EventCustom eventCustom = new EventCustom();
        eventCustom.setTag("COMPLETE_QUESTION_OPEN");
        eventCustom.setContent1(hashMapJson);
        eventCustom.setContent2(challenge_result);
        eventCustom.setContent3(correct_rate);
        EventBus.getDefault().post(eventCustom);
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"complete_question_open(String subject,String challenge_result,String correct_rate):"+hashMapJson+", "+challenge_result+", "+correct_rate);
    }

    /**
     * 进入一对一辅导
     *
     * @param subjectName
     */
    @JavascriptInterface
    public void need_explain(String subjectName, String title) {
        // Records a need_teaching UMeng event with subject and paper_type attributes and sends it
        // with commit; unlike its neighbours it posts nothing on the bus.
        new UMengEvent(MyApplication.getInstance(), "need_teaching")
                .addEvent("subject", subjectName).addEvent("paper_type", title).commit();
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"need_explain(String subject,String paper_type):"+subjectName+", "+title);
    }

    /**
     * Forwards paperType in content1 and source in content2 of an EVERYDAY_EXERCISE event.
     */
    @JavascriptInterface
    public void everyday_exercise(String paperType, String source) {
        EventCustom eventCustom = new EventCustom();
        eventCustom.setTag("EVERYDAY_EXERCISE");
        eventCustom.setContent1(paperType);
        eventCustom.setContent2(source);
        EventBus.getDefault().post(eventCustom);
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"everyday_exercise(String subject,String source):"+paperType+", "+source);
    }

    /**
     * Posts under the tag SET_MUSIC_URL, which differs from the method name; the URL is forwarded
     * unchecked in content1.
     */
    @JavascriptInterface
    public void musicUrl(String url) {
        LogUtils.d(TAG, "musicUrl = " + url);
        EventCustom eventCustom = new EventCustom();
        eventCustom.setTag("SET_MUSIC_URL");
        eventCustom.setContent1(url);
        EventBus.getDefault().post(eventCustom);
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"musicUrl(String musicUrl):"+url);
    }

    /**
     * Both flags arrive as strings, not booleans, and are forwarded as received in content2 and
     * content3 of a SET_QUESTIONID event, so any comparison downstream is on text.
     */
    @JavascriptInterface
    public void setQuestionId(String questionId, String isBackHome, String isQuestionAnalysis) {
        EventCustom eventCustom = new EventCustom();
        eventCustom.setTag("SET_QUESTIONID");
        eventCustom.setContent1(questionId);
        eventCustom.setContent2(isBackHome);
        eventCustom.setContent3(isQuestionAnalysis);
        EventBus.getDefault().post(eventCustom);
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"setQuestionId(String questionId,String analusisContent,String groupCode):"+questionId+", "+isBackHome+", "+isQuestionAnalysis);
    }

    /**
     * 模拟考试新增-------------------
     */

    /**
     * 显示notice
     */
    @JavascriptInterface
    public void showNotice(String notice) {
        // Shows the notice directly as a short toast at the top of the screen instead of posting
        // an event, so no subscriber is involved.
        BCToast.showTopShortToast(MyApplication.getInstance(), notice);
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"showNotice(String message):"+notice);
    }

    /**
     * 设置考试类型、开始时间、已用时间
     */
    @JavascriptInterface
    public void setPaperInfo(String loginId, String paperType, String testTime, String score) {
        // All four values, testTime and score included, stay strings; turning them into times or
        // numbers is left to the SET_PAPER_INFO subscriber.
        LogUtils.d(TAG, String.format("loginId = %s, paperType = %s, testTime = %s, score = %s", loginId, paperType, testTime, score));
        EventCustom eventCustom = new EventCustom();
        eventCustom.setTag("SET_PAPER_INFO");
        eventCustom.setContent1(loginId);
        eventCustom.setContent2(paperType);
        eventCustom.setContent3(testTime);
        eventCustom.setContent4(score);
        EventBus.getDefault().post(eventCustom);
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"setPaperInfo(String loginId,String paperType,String testTime,String score):"+loginId+", "+paperType+", "+testTime+", "+score);
    }

    /**
     * 选择图片
     */
    @JavascriptInterface
    public void selectPics() {
        EventCustom eventCustom = new EventCustom();
        eventCustom.setTag("SELECT_PICS");
        // content1 is set to an empty string explicitly, so a SELECT_PICS subscriber reading it
        // gets "" rather than whatever EventCustom starts with.
        eventCustom.setContent1("");
        EventBus.getDefault().post(eventCustom);
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"selectPics():");
    }

    /**
     * 关闭试卷
     */
    @JavascriptInterface
    public void back() {
        // Posts WEB_BACK with no payload; closing the page is left to the subscriber.
        EventCustom eventCustom = new EventCustom();
        eventCustom.setTag("WEB_BACK");
        EventBus.getDefault().post(eventCustom);
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"back():");
    }

    /**
     * 模拟考试 ---------------------
     */

    /**
     * 查看批改
     */
    @JavascriptInterface
    public void lookCorrect(String id, String subjectId, String type) {
        LogUtils.d("查看批改", "ID：" + id + "," + "subjectID：" + subjectId + "," + "type：" + type);
        EventCustom eventCustom = new EventCustom();
        // The order differs from the parameter list: content2 receives type and content3 receives
        // subjectId, so lookCorrect("7","2","1") yields content1 "7", content2 "1", content3 "2".
        // Setting the tag after the contents still works, since nothing is posted until the next
        // line.
        eventCustom.setContent1(id);
        eventCustom.setContent2(type);
        eventCustom.setContent3(subjectId);
        eventCustom.setTag("LOOK_CORRECT");
        EventBus.getDefault().post(eventCustom);
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"lookCorrect(String id,String subjectId,String type):"+id+", "+subjectId+", "+type);
    }

    /**
     * 查看答案
     */
    @JavascriptInterface
    public void answerSheetSuccessLookCorrect(String id, String subjectId, String type) {
        LogUtils.d("查看答案界面", "ID：" + id + "," + "subjectID：" + subjectId + "," + "type：" + type);
        EventCustom eventCustom = new EventCustom();
        // Same field layout as lookCorrect (id, type, subjectId in content1 to content3) but under
        // the ANSWERSHEETSUCCESSLOOKCORRECT tag, so the two requests can be handled apart.
        eventCustom.setContent1(id);
        eventCustom.setContent2(type);
        eventCustom.setContent3(subjectId);
        eventCustom.setTag("ANSWERSHEETSUCCESSLOOKCORRECT");
        EventBus.getDefault().post(eventCustom);
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"answerSheetSuccessLookCorrect(String id,String subjectId,String type):"+id+", "+subjectId+", "+type);
    }

    /**
     * 检测详细分析题
     */
    @JavascriptInterface
    public void checkDetailProblem(String imgZIPurl, String questionSource, String questionNo, String subjectCode) {
        // The four arguments go into content1 to content4 in parameter order under
        // CHECK_DETAIL_PROBLEM; the first is passed along as text and is not downloaded here.
        EventCustom eventCustom = new EventCustom();
        eventCustom.setTag("CHECK_DETAIL_PROBLEM");
        eventCustom.setContent1(imgZIPurl);
        eventCustom.setContent2(questionSource);
        eventCustom.setContent3(questionNo);
        eventCustom.setContent4(subjectCode);
        EventBus.getDefault().post(eventCustom);
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"checkDetailProblem(String materialId,String questionId,String groupCode,String subjectId):"+imgZIPurl+", "+questionSource+", "+questionNo+", "+subjectCode);
    }

    /**
     * 设置交卷状态
     */
    @JavascriptInterface
    public void setSubmitResult(String state) {
        LogUtils.d(TAG, "state = " + state);
        // setSubmitResult and setCorrectResult differ only in the tag, SET_SUBMIT_RESULT here and
        // SET_CORRECT_RESULT below; the state string is not checked.
        EventCustom eventCustom = new EventCustom();
        eventCustom.setTag("SET_SUBMIT_RESULT");
        eventCustom.setContent1(state);
        EventBus.getDefault().post(eventCustom);
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"setSubmitResult(String state):"+state);
    }

    /**
     * 设置批改状态
     */
    @JavascriptInterface
    public void setCorrectResult(String state) {
        LogUtils.d(TAG, "state = " + state);
        EventCustom eventCustom = new EventCustom();
        eventCustom.setTag("SET_CORRECT_RESULT");
        eventCustom.setContent1(state);
        EventBus.getDefault().post(eventCustom);
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"setCorrectResult(String state):"+state);
    }

    /**
     * 设置补偿训练时两个按钮的状态
     */
    @JavascriptInterface
    public void isCorrectExam(String status) {
        LogUtils.d(TAG, "补偿训练：" + status);
        EventCustom eventCustom = new EventCustom();
        // The status text is forwarded unchanged under ISCORRECTEXAM; mapping it to button states
        // happens in the subscriber.
        eventCustom.setContent1(status);
        eventCustom.setTag("ISCORRECTEXAM");
        EventBus.getDefault().post(eventCustom);
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"isCorrectExam(String status):"+status);
    }

    /**
     * 展示错因
     */
    @JavascriptInterface
    public void normalReportMyAnswer(String paper) {
        LogUtils.d(TAG, "报告大图：" + paper);
        // Posted under NORMAL_REPORT_MY_ANSWER with the page's string unchanged in content1.
        EventCustom eventCustom = new EventCustom();
        eventCustom.setTag("NORMAL_REPORT_MY_ANSWER");
        eventCustom.setContent1(paper);
        EventBus.getDefault().post(eventCustom);
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"normalReportMyAnswer(String imgList):"+paper);
    }

    /**
     * 错因转换
     */
    @JavascriptInterface
    public void lookErrorTrans(String type, String paper) {
        // type goes to content1 and paper to content2, matching parameter order.
        EventCustom eventCustom = new EventCustom();
        eventCustom.setTag("LOOK_ERROR_TRANS");
        eventCustom.setContent1(type);
        eventCustom.setContent2(paper);
        EventBus.getDefault().post(eventCustom);
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"lookErrorTrans(String url,String type):"+type+", "+paper);
    }

    /**
     * 观看错因视频
     */
    @JavascriptInterface
    public void openTrans() {
        // Only records the call; no event is posted and nothing is shown.
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"openTrans():");
    }

    /**
     * 设置自纠完成按钮
     */
    @JavascriptInterface
    public void setSelfCorrectFinishButton() {
        LogUtils.d(TAG, "调用了 setSelfCorrectFinishButton");
        // A bare SET_SELF_CORRECT_FINISH_BUTTON event with no content fields.
        EventCustom eventCustom = new EventCustom();
        eventCustom.setTag("SET_SELF_CORRECT_FINISH_BUTTON");
        EventBus.getDefault().post(eventCustom);
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"setSelfCorrectFinishButton():");
    }

    //---------------------------模拟测试自纠 开始-------------------------------

    /**
     * 跳到指定题目
     */
    @JavascriptInterface
    public void jumpToQuestion(String index) {
        // Tagged style: the tag is given to the EventCustom constructor and repeated as the bus
        // tag in post, so only subscribers registered for TAG_JUMP_TO_QUESTION receive it. The
        // payload travels in obj instead of the content fields, and the index stays a string.
        EventCustom eventCustom = new EventCustom("TAG_JUMP_TO_QUESTION");
        eventCustom.setObj(index);
        EventBus.getDefault().post(eventCustom, "TAG_JUMP_TO_QUESTION");
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"jumpToQuestion(String questionId):"+index);
    }

    /**
     * 展示题目的要求
     */
    @JavascriptInterface
    public void showRequirementDialog(String content) {
        // The requirement text travels in obj, posted under the TAG_SHOW_REQUIREMENT_DIALOG bus
        // tag.
        EventCustom eventCustom = new EventCustom("TAG_SHOW_REQUIREMENT_DIALOG");
        eventCustom.setObj(content);
        EventBus.getDefault().post(eventCustom, "TAG_SHOW_REQUIREMENT_DIALOG");
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"showRequirementDialog(String requirement):"+content);
    }

    /**
     * 点击答题区域
     */
    @JavascriptInterface
    public void onClickAnswerZone(String number, String id, String questionTag) {
        EventCustom eventCustom = new EventCustom("TAG_CLICK_ANSWER_ZONE");
        // The three-argument form fills the fourth, image-URL slot of SubjectiveQuestion with "",
        // so subscribers always get a SubjectiveQuestion and see an empty string when the page
        // sent no image.
        eventCustom.setObj(new SubjectiveQuestion(number, id, questionTag, ""));
        EventBus.getDefault().post(eventCustom, "TAG_CLICK_ANSWER_ZONE");
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"onClickAnswerZone(String sequenceNumber,String questionId,String pageAddress):"+number+", "+id+", "+questionTag);
    }

    /**
     * A page call with four arguments reaches this overload, since the bridge matches methods by
     * argument count. It differs from the three-argument form only in keeping the url and writing
     * a debug line; both post under TAG_CLICK_ANSWER_ZONE.
     */
    @JavascriptInterface
    public void onClickAnswerZone(String number, String id, String questionTag, String url) {
        LogUtils.d(TAG, "sequenceNumber：" + number + ",questionId：" + id + ",pageAddress：" + questionTag + ",questionImageUrl：" + url);
        EventCustom eventCustom = new EventCustom("TAG_CLICK_ANSWER_ZONE");
        eventCustom.setObj(new SubjectiveQuestion(number, id, questionTag, url));
        EventBus.getDefault().post(eventCustom, "TAG_CLICK_ANSWER_ZONE");
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"onClickAnswerZone(String sequenceNumber,String questionId,String pageAddress,String questionImageUrl):"+number+", "+id+", "+questionTag+", "+url);
    }

    /**
     * 点击交卷
     */
    @JavascriptInterface
    public void onClickSubmitPaper() {
        // No payload; the bus tag TAG_CLICK_SUBMIT_PAPER alone carries the meaning.
        EventCustom eventCustom = new EventCustom("TAG_CLICK_SUBMIT_PAPER");
        EventBus.getDefault().post(eventCustom, "TAG_CLICK_SUBMIT_PAPER");
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"onClickSubmitPaper():");
    }

    /**
     * 返回首页
     */
    @JavascriptInterface
    public void onPaperClosed() {
        // Like the three paper-state methods that follow, this posts an empty EventCustom whose
        // constructor tag equals the bus tag, here TAG_PAPER_CLOSED.
        EventCustom eventCustom = new EventCustom("TAG_PAPER_CLOSED");
        EventBus.getDefault().post(eventCustom, "TAG_PAPER_CLOSED");
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"onPaperClosed():");
    }

    /**
     * Signals an expired paper under TAG_PAPER_HAS_EXPIRED with no payload.
     */
    @JavascriptInterface
    public void onPaperHasExpired() {
        EventCustom eventCustom = new EventCustom("TAG_PAPER_HAS_EXPIRED");
        EventBus.getDefault().post(eventCustom, "TAG_PAPER_HAS_EXPIRED");
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"onPaperHasExpired():");
    }

    /**
     * Signals an already submitted paper under TAG_PAPER_HAS_SUBMIT with no payload.
     */
    @JavascriptInterface
    public void onPaperHasSubmit() {
        EventCustom eventCustom = new EventCustom("TAG_PAPER_HAS_SUBMIT");
        EventBus.getDefault().post(eventCustom, "TAG_PAPER_HAS_SUBMIT");
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"onPaperHasSubmit():");
    }

    /**
     * Signals a revoked paper under TAG_PAPER_REVOKED with no payload.
     */
    @JavascriptInterface
    public void onPaperRevoked() {
        EventCustom eventCustom = new EventCustom("TAG_PAPER_REVOKED");
        EventBus.getDefault().post(eventCustom, "TAG_PAPER_REVOKED");
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"onPaperRevoked():");
    }

    /**
     * 打开我的答案
     */
    @JavascriptInterface
    public void openMyPaperPenAnswer(String data) {
        LogUtils.d(TAG, "我的答案：" + data);
        // Uses the setTag style with an untagged post under OPEN_MY_PAPER_PEN_ANSWER, while
        // openPracticeMyPaperPenAnswer below uses the tagged style, so their subscribers are
        // registered differently.
        EventCustom eventCustom = new EventCustom();
        eventCustom.setTag("OPEN_MY_PAPER_PEN_ANSWER");
        eventCustom.setContent1(data);
        EventBus.getDefault().post(eventCustom);
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"openMyPaperPenAnswer(String answerJson):"+data);
    }

    /**
     * 打开我的原卷答案
     */
    @JavascriptInterface
    public void openPracticeMyPaperPenAnswer(String josn) {
        // The JSON text is forwarded unparsed in obj under the TAG_TO_OPEN_MY_PAPER_PEN_ANSWER bus
        // tag.
        EventCustom eventCustom = new EventCustom("TAG_TO_OPEN_MY_PAPER_PEN_ANSWER");
        eventCustom.setObj(josn);
        EventBus.getDefault().post(eventCustom, "TAG_TO_OPEN_MY_PAPER_PEN_ANSWER");
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"openPracticeMyPaperPenAnswer(String answerJson):"+josn);
    }

    /**
     * 常规测试访问笔试题组题图片缓存地址
     */
    @JavascriptInterface
    public void openPracticePaperDetail(String url) {
        // The URL goes in obj under the TAG_TO_OPEN_PRACTICE_PAPER_DETAIL bus tag.
        EventCustom eventCustom = new EventCustom("TAG_TO_OPEN_PRACTICE_PAPER_DETAIL");
        eventCustom.setObj(url);
        EventBus.getDefault().post(eventCustom, "TAG_TO_OPEN_PRACTICE_PAPER_DETAIL");
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"openPracticePaperDetail(String url):"+url);
    }

    /**
     * 访问笔试题组，查看我的原卷答案
     */
    @JavascriptInterface
    public void openPracticeMyAnswer(String url) {
        // Same shape as openPracticePaperDetail but under the TAG_TO_OPEN_MY_ANSWER bus tag.
        EventCustom eventCustom = new EventCustom("TAG_TO_OPEN_MY_ANSWER");
        eventCustom.setObj(url);
        EventBus.getDefault().post(eventCustom, "TAG_TO_OPEN_MY_ANSWER");
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"openPracticeMyAnswer(String imageUrl):"+url);
    }

    /**
     * 设置考试请求
     */
    @JavascriptInterface
    public void setRequirement(String content) {
        LogUtils.d(TAG, "requirement = " + content);
        // Unlike showRequirementDialog, which uses obj and a bus tag, this puts the requirement in
        // content1 of an untagged SET_REQUIREMENT post.
        EventCustom eventCustom = new EventCustom();
        eventCustom.setTag("SET_REQUIREMENT");
        eventCustom.setContent1(content);
        EventBus.getDefault().post(eventCustom);
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"setRequirement(String requirement):"+content);
    }

    //-----------------------------模拟测试自纠 结束-----------------------------

    /**
     * 设置批改完成提交状态
     */
    @JavascriptInterface
    public void submitIsComplete() {
        LogUtils.d(TAG, "submitIsComplete:");
        // SUBMITISCOMPLETE carries no content fields.
        EventCustom eventCustom = new EventCustom();
        eventCustom.setTag("SUBMITISCOMPLETE");
        EventBus.getDefault().post(eventCustom);
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"submitIsComplete():");
    }

    /**
     * 隐藏标题（顶部）
     */
    @JavascriptInterface
    public void setTitle(String index,String state){
        // Shares the SET_TITLE tag with the one-argument setTitle, but here content2 is also
        // filled, with state.
        EventCustom eventCustom = new EventCustom();
        eventCustom.setTag("SET_TITLE");
        eventCustom.setContent1(index);
        eventCustom.setContent2(state);
        EventBus.getDefault().post(eventCustom);
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"setTitle(String id,String title):"+index+", "+state);
    }

    /**
     * 跳转至错题补救虚拟磨课
     */
    @JavascriptInterface
    public void CreatCover(String errorNo, String paperNo, String status,String type,String titel,String money) {
        // The six arguments are packed into a CoverBean in parameter order and sent in obj, yet
        // the event is posted untagged with its tag set through setTag, mixing the two styles used
        // elsewhere.
        EventCustom eventCustom = new EventCustom();
        eventCustom.setTag("CREAT_COVER");
        eventCustom.setObj(new CoverBean(errorNo,paperNo,status,type,titel,money));
        EventBus.getDefault().post(eventCustom);
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"CreatCover(String status,String id,String subjectId,String type,String name,String money):"+errorNo+", "+paperNo+", "+status+", "+type+", "+titel+", "+money);
    }
    /**
     * 考虑怎么退出
     */
    @JavascriptInterface
    public void androidProgress(String progress) {
        // The progress string is posted in content1 under COMPENSATETRANS_PROGRESS, a tag
        // unrelated to the method name.
        EventCustom eventCustom = new EventCustom();
        eventCustom.setTag("COMPENSATETRANS_PROGRESS");
        eventCustom.setContent1(progress);
        EventBus.getDefault().post(eventCustom);
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"androidProgress(String status):"+progress);
    }
    /**
     * h5修改标题&重载 404
     */
    @JavascriptInterface
    public void reload404(String url){
        // Posts an EventReload rather than an EventCustom, so it reaches subscribers that take
        // EventReload, not those filtering EventCustom tags.
        EventBus.getDefault().post(new EventReload(url));
        LogHelper.h5CallAndroidDelegate(BcInterface.class.getName(),"reload404(String url):"+url);
    }
}
