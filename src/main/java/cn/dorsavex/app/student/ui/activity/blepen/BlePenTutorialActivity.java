/*
 * Shows a three-page pen tutorial, one step view at a time, chosen by currentStep. Tapping any
 * step moves forward, and back or the header's left button moves back. Going below step 1 or past
 * step 3 leaves the screen.
 */
package cn.dorsavex.app.student.ui.activity.blepen;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.view.XHeader;

public class BlePenTutorialActivity extends BaseFragmentActivity {

    @BindView(R.id.header)
    XHeader xHeader;
    @BindView(R.id.step_01)
    View step_01;
    @BindView(R.id.step_02)
    View step_02;
    @BindView(R.id.step_03)
    View step_03;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_pen_tutorial);
        ButterKnife.bind(this);
        xHeader.setToolbarColor(ContextCompat.getColor(this, R.color.cE8EBEC));
        // Calls the overridden onBackPressed, so this button goes back one page instead of closing
        // at once.
        xHeader.setLeft(0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        showStep();
    }

    /**
     * Values 1 to 3 show a page. 0 or 4 makes showStep leave the screen.
     */
    private int currentStep = 1;

    @OnClick({R.id.step_01, R.id.step_02, R.id.step_03})
    void onClickView(View view) {
        currentStep++;
        showStep();
    }

    private void showStep() {
        if (currentStep == 1) {//显示第一页
            step_02.setVisibility(View.GONE);
            step_03.setVisibility(View.GONE);
            step_01.setVisibility(View.VISIBLE);
        } else if (currentStep == 2) {//显示第二页
            step_01.setVisibility(View.GONE);
            step_03.setVisibility(View.GONE);
            step_02.setVisibility(View.VISIBLE);
        } else if (currentStep == 3) {//显示第三页
            step_01.setVisibility(View.GONE);
            step_02.setVisibility(View.GONE);
            step_03.setVisibility(View.VISIBLE);
        } else {//退出教学界面
            // Calls super directly because the overridden onBackPressed would decrement again and
            // call back into showStep. Example: back on step 1 gives 0, and a tap on step 3 gives
            // 4, both ending here.
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        currentStep--;
        showStep();
    }

}
