package cn.dorsavex.app.student.ui.activity.item_worktest.winter_homework;

import cn.dorsavex.app.student.ui.activity.item_holiday_homework.HolidayHwClassRankingListActivity;

/**
 * Class ranking of the holiday homework, opened from the winter homework list with the subject
 * under "sbId" (HolidayHwClassRankingListActivity.SB_ID). The screen is the holiday homework's
 * ranking list; ButterKnife finds that class's binding through the superclass.
 */
public class ClassRankingListActivity extends HolidayHwClassRankingListActivity {
}
