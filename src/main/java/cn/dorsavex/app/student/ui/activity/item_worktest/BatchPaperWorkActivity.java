/*
 * Shows a screen whose submit button opens PaperWorkWebActivity with this activity's intent extras
 * and then finishes this activity, so pressing back from the new screen does not return here.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest;

import android.os.Bundle;
import android.view.View;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.base.BaseActivity;

public class BatchPaperWorkActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_paper_work);
        findViewById(R.id.mp_psd_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(PaperWorkWebActivity.class, BatchPaperWorkActivity.this.getIntent().getExtras());
                BatchPaperWorkActivity.this.finish();
            }
        });
    }

}
