package cn.dorsavex.app.student.ui.presenter;

import cn.dorsavex.hlbase.core.mvp.BasePresenter;
import cn.dorsavex.hlbase.core.mvp.BaseView;

/**
 * Holiday homework entrance, activation, subjects, item lists and ranking (HolidayApiService).
 * Replies reach the View through BaseView's callbacks, keyed by the endpoint tag.
 */
public interface HolidayHomeworkContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {
        void getHolidayInfo();

        void getHolidayCategoryList(String holidayId);

        void getHolidaySubjectList(String holidayId, String subType);

        void openHolidayHomework(String holidayId, String cdkey, String verification);

        void getHolidayList(String holidayId, String subjectId, String subType);

        void getRkList(String holidayId, String subjectId);

        void getSbList(String holidayId, String subType);

        void checkClass(String holidayId);
    }
}
