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

        void getHolidaySubjectList(String categoryId, String holidayId);

        void openHolidayHomework(String holidayId, String clazzId, String studentId);

        void getHolidayList(String subjectId, String categoryId, String studentId);

        void getRkList(String categoryId, String studentId);

        void getSbList(String categoryId, String subjectId);

        void checkClass(String classId);
    }
}
