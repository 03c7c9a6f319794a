/*
 * Sends holiday-homework requests for a student screen and passes their progress back to one view.
 * Each request method first checks MyApplication.isNetValidation(). It then calls the matching
 * HolidayApiService method and subscribes a NetSubscriber that holds a fixed string tag and this
 * presenter as its callback target. Start, success and error callbacks go on to the view with that
 * tag, so the view picks its handling for a result by comparing the tag.
 */
package cn.dorsavex.app.student.ui.presenter;

import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.net.holiday.HolidayApiService;
import cn.dorsavex.hlbase.core.retrofit.net.NetSubscriber;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

public class HolidayHomeworkPresenter  implements HolidayHomeworkContract.Presenter {

    /**
     * Set once in the constructor and read by every callback; the presenter keeps no other state.
     */
    private HolidayHomeworkContract.View view;

    public HolidayHomeworkPresenter(HolidayHomeworkContract.View view) {
        this.view = view;
    }

    @Override
    public void getHolidayInfo() {
        // When the check fails, nothing is sent and the view gets no callback at all, not even an
        // error.
        if (MyApplication.isNetValidation()) {
            HolidayApiService.getAppService().getHolidayInfo().subscribe(new NetSubscriber("appapi/student/holiday/onlineHolidayInfo", this));
        }
    }

    @Override
    public void getHolidayCategoryList(String holidayId) {
        if (MyApplication.isNetValidation()) {
            HolidayApiService.getAppService().getHolidayCategoryList(holidayId).subscribe(new NetSubscriber("appapi/student/holiday/holidayCategoryType", this));
        }
    }

    @Override
    public void getHolidaySubjectList(String holidayId, String subType) {
        if (MyApplication.isNetValidation()) {
            HolidayApiService.getAppService().getHolidaySubjectList(holidayId,subType).subscribe(new NetSubscriber("appapi/student/holiday/homeworkSubjectList", this));
        }
    }

    @Override
    public void openHolidayHomework(String holidayId, String cdkey,String verification) {
        if (MyApplication.isNetValidation()) {
            HolidayApiService.getAppService().openHolidayHomework(holidayId, cdkey,verification).subscribe(new NetSubscriber("appapi/student/holiday/studentActivate", this));
        }
    }

    @Override
    public void getHolidayList(String holidayId,String subjectId,String subType) {
        if (MyApplication.isNetValidation()) {
            // The placeholders in the tag stay literal, so every combination of holidayId,
            // subjectId and subType reports under this one tag.
            HolidayApiService.getAppService().getHolidayList(holidayId, subjectId,subType).subscribe(new NetSubscriber("appapi/student/holiday/index/{holidayId}/{subjectId}/{subType}", this));
        }
    }


    @Override
    public void onStart(String urlType) {
        view.start(urlType);
    }

    @Override
    public void onSuccess(String urlType, Object result) {
        view.success(urlType, result);
    }

    @Override
    public void onCompleted(String urlType) {

    }

    @Override
    public void onError(String urlType, ApiException excetpion) {
        // Only receives results for requests this presenter started, since each NetSubscriber is
        // built with this.
        view.error(urlType, excetpion);
    }

    @Override
    public void getRkList(String holidayId, String subjectId) {
        if (MyApplication.isNetValidation()) {
            HolidayApiService.getAppService().getRkList(holidayId,subjectId).subscribe(new NetSubscriber("appapi/student/holiday/studentRanking", this));
        }
    }

    @Override
    public void getSbList(String holidayId, String subType) {
        if (MyApplication.isNetValidation()) {
            // Uses the same tag as getHolidaySubjectList, so a view handling that tag receives the
            // results of both methods.
            HolidayApiService.getAppService().getSbList(holidayId,subType).subscribe(new NetSubscriber("appapi/student/holiday/homeworkSubjectList", this));
        }
    }

    @Override
    public void checkClass(String holidayId) {
        if (MyApplication.isNetValidation()) {
            HolidayApiService.getAppService().checkClass(holidayId).subscribe(new NetSubscriber("appapi/student/holiday/checkActivedClass", this));
        }
    }


}
