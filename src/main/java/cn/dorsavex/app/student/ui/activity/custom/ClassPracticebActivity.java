/*
 * Informational screen whose single text view shows a sentence built from a fixed phrase and the
 * app_name string resource.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.base.BaseActivity;

public class ClassPracticebActivity extends BaseActivity {
    @BindView(R.id.tv_practice_b)
    TextView tvPractice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_practiceb);
        // tvPractice must already be bound before this line runs.
        tvPractice.setText("课时练是"+getString(R.string.app_name)+"为教师提供的功能");
    }
}
