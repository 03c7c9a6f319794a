/*
 * Turns a forwarding type and a key into a screen launch from the held activity.
 * jumpActivityByEventType branches on the type first. For internal keys it picks a fixed activity,
 * sometimes with extras and an analytics event. The external type opens a web view on the given
 * URL, and the H5 type builds a banner URL from the id. Each launch goes through openActivity,
 * which wraps the target class and an optional bundle in an explicit Intent started from the
 * constructor's activity.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.app.comkey.UMengEvent;
import cn.dorsavex.app.student.net.API;
import cn.dorsavex.app.student.ui.activity.ScoreAnalysisListActivity;
import cn.dorsavex.app.student.ui.activity.custom.WebViewLandScapeFullScreenActivity;
import cn.dorsavex.app.student.ui.activity.item_holiday_homework.HolidayHomeworkEntranceActivity;
import cn.dorsavex.app.student.ui.activity.item_my.ClassCompetitorActivity;
import cn.dorsavex.app.student.ui.activity.item_my.ClassDetailActivity;
import cn.dorsavex.app.student.ui.activity.item_my.MessageActivity;
import cn.dorsavex.app.student.ui.activity.item_my.PersonalInfoActivity;
import cn.dorsavex.app.student.ui.activity.item_my.SplashWebViewActivity;
import cn.dorsavex.app.student.ui.activity.item_subject.ExpandChineseActivity;
import cn.dorsavex.app.student.ui.activity.item_subject.SubjectEnglishFragmentActivity;
import cn.dorsavex.app.student.ui.activity.item_worktest.ErrorBookActivity;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;

/**
 * 绑定事件的跳转
 */

public class EventJumpActivityHelper {

    /**
     * Launch context for every screen opened here and for the toast, so every branch that acts
     * needs it to be non-null.
     */
    private Activity activity;

    /**
     * The switch compares these with String equality, so callers must pass exactly "1", "2" or
     * "3". Any other value falls to default and nothing happens.
     */
    public static final String FORWARD_TYPE_INTERNAL = "1";//（1内部，2 外部，3H5）

    public static final String FORWARD_TYPE_EXTERNAL = "2";

    public static final String FORWARD_TYPE_H5 = "3";


    public EventJumpActivityHelper(Activity activity) {
        this.activity = activity;
    }


    /**
     * 事件跳转
     *
     * @param splashUrl      跳转连接
     * @param bannerEventKey 跳转关键字
     */
    public void jumpActivityByEventType(String eventType, String bannerEventKey, String splashUrl, String splashId) {
        // One bundle is shared by all branches. Only branches that put a key into it pass it on;
        // the rest pass null, so the target gets no extras.
        Bundle bundle = new Bundle();
        // A null type returns before the switch, because switching on a null String throws a
        // NullPointerException.
        if (eventType == null) {
            return;
        }
        switch (eventType) {
            case FORWARD_TYPE_INTERNAL://跳转内部事件

                // Same null guard for the key, which is only needed by the internal branch.
                if (bannerEventKey == null) {
                    return;
                }
                // A key that matches no case ends the method without launching anything.
                switch (bannerEventKey) {
                    case "e102"://跳转内部事件==个人信息
                        openActivity(PersonalInfoActivity.class, null);
                        break;
                    case "e125"://跳转内部事件==消息
                        openActivity(MessageActivity.class, null);
                        break;
                    case "e115"://跳转内部事件==错题本
                        openActivity(ErrorBookActivity.class, null);
                        break;
                    case "student_jqzy"://跳转内部事件==假期作业
                        openActivity(HolidayHomeworkEntranceActivity.class, null);
                        break;
                    // This key and "student_jqzy" both open the holiday homework entrance.
                    case "e114"://跳转内部事件==假期作业
                        openActivity(HolidayHomeworkEntranceActivity.class, null);
                        break;
                    case "e103"://跳转内部事件==班级信息
                        openActivity(ClassDetailActivity.class, null);
                        break;
                    case "e106"://跳转内部事件==班级魅力王
                        openActivity(ClassCompetitorActivity.class, null);
                        break;
                    case "student_cjfx"://跳转内部事件==成绩分析
                        openActivity(ScoreAnalysisListActivity.class, null);
                        break;
                    case "student_gxmw"://跳转内部事件==核心素养汉语
                        openActivity(ExpandChineseActivity.class, null);
                        // The analytics event is committed after startActivity has been requested.
                        // The three core-competency keys share this event name.
                        new UMengEvent(MyApplication.getInstance(), "key_competencies_open").commit();
                        break;
                    case "student_sxsw"://跳转内部事件==核心素养英语
                        // Both English keys open the same activity and differ only in the "param1"
                        // extra they pass.
                        bundle.putString("param1", "40");
                        openActivity(SubjectEnglishFragmentActivity.class, bundle);
                        new UMengEvent(MyApplication.getInstance(), "key_competencies_open").commit();
                        break;
                    case "student_zbym"://跳转内部事件==核心素养英语
                        bundle.putString("param1", "41");
                        openActivity(SubjectEnglishFragmentActivity.class, bundle);
                        new UMengEvent(MyApplication.getInstance(), "key_competencies_open").commit();
                        break;
                    case "student_znst"://跳转内部事件==必刷题
                        // The URL is the must-brush page address followed by "?uuid=" and the
                        // current uuid from MyApplication.
                        bundle.putString("url", API.H5_MUST_BRUSH + "?uuid=" + MyApplication.getUUID());
                        openActivity(WebViewLandScapeFullScreenActivity.class, bundle);
                        // Unlike the other events, this one also carries an "action" attribute set
                        // to "open".
                        new UMengEvent(MyApplication.getInstance(), "do_question_open").addEvent("action", "open").commit();
                        break;
                    case "student_kypc"://应用未安装，仅提示
                        BCToast.showTopShortToast(activity.getApplicationContext(), "还未安装该应用，暂时无法使用");
                        break;
                }
                break;

            case FORWARD_TYPE_EXTERNAL://跳转外部链接

                // A null or empty URL skips the launch, so this branch can end silently.
                if (!StringUtils.isEmpty(splashUrl)) {
                    bundle.putString("splash_url", splashUrl);
                    openActivity(SplashWebViewActivity.class, bundle);
                }
                break;
            case FORWARD_TYPE_H5://跳转H5

                // splashUrl is not used here. The page address is the banner base plus "?id=" and
                // splashId; for id 7 that gives base + "?id=7".
                bundle.putString("splash_url", API.H5_BANNER + "?id=" + splashId);
                openActivity(SplashWebViewActivity.class, bundle);

                break;
            default:
                break;
        }

    }


    /**
     * Builds an explicit Intent to pClass from the held activity and attaches extras only when a
     * bundle is given. It is protected, so subclasses may override how screens are opened.
     */
    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(activity, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        activity.startActivity(intent);
    }





}
