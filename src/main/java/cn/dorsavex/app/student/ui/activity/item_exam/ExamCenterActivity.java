/*
 * Hosts ExamCenterFragment inside the fl_exam container. After the views are bound, it builds a
 * bundle with KEY_IS_HEADER_BACK set to true and hands the new fragment, the bundle and the
 * container id to toggleFragment.
 */
package cn.dorsavex.app.student.ui.activity.item_exam;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.fragment.item_exam.ExamCenterFragment;

public class ExamCenterActivity extends BaseFragmentActivity {

    @BindView(R.id.fl_exam)
    FrameLayout flExam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_center);
        // Binding must come after setContentView, because the views are looked up in the layout
        // that call installs.
        ButterKnife.bind(this);

        Bundle bundle = new Bundle();
        bundle.putBoolean(ExamCenterFragment.KEY_IS_HEADER_BACK, true);
        toggleFragment(new ExamCenterFragment(), bundle, R.id.fl_exam);
    }
}
