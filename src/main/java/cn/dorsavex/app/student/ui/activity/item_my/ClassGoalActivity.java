/*
 * Switches a two-tab screen between a challenge-record fragment and an apply-list fragment, both
 * shown in fl_container. An int intent extra picks the starting tab. Clicks on either tab call
 * switchPage, which moves the underline, swaps the text colours and places a new fragment
 * instance.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;

/**
 * 班级相关 CompetitorHistoryFragment
 */
public class ClassGoalActivity extends BaseFragmentActivity {

    /**
     * TAB_CHALLENGE_RECORD is position 0 (CompetitorHistoryFragment) and TAB_APPLY_RECORD is
     * position 1 (PKApplyListFragment).
     */
    public static final int TAB_CHALLENGE_RECORD = 0;
    public static final int TAB_APPLY_RECORD = 1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.lin2)
    LinearLayout lin2;
    @BindView(R.id.nav_top)
    LinearLayout navTop;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    /**
     * The tab last chosen through switchPage; onViewClicked does not change it.
     */
    private int currentPostion = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_goal);
        ButterKnife.bind(this);
        // Without this extra, onCreate calls neither switchPage nor toggleFragment.
        if (getIntent().hasExtra("GOABL_CURRENT_POSTION")) {
            // The default of -1 matches the guard in switchPage, so a value that cannot be read is
            // ignored.
            int position = getIntent().getIntExtra("GOABL_CURRENT_POSTION", -1);
            switchPage(position);
        }
        // These listeners send tab clicks through switchPage, so the indicator and colours change
        // along with the fragment.
        lin1.setOnClickListener(view -> {
            switchPage(TAB_CHALLENGE_RECORD);
        });
        lin2.setOnClickListener(view -> {
            switchPage(TAB_APPLY_RECORD);
        });
    }

    private void switchPage(int currentPage) {
        // -1 is skipped. Any value other than 0 or 1 is stored in currentPostion but changes no
        // view and loads no fragment.
        if (currentPage == -1) return;
        currentPostion = currentPage;
        if (currentPostion == TAB_CHALLENGE_RECORD) {
            view1.setVisibility(View.VISIBLE);
            tv1.setTextColor(ContextCompat.getColor(this, R.color.c2DA3FF));
            view2.setVisibility(View.GONE);
            tv2.setTextColor(ContextCompat.getColor(this, R.color.c222222));
            // A new fragment instance is created on every switch, even when that tab is already
            // selected.
            toggleFragment(new CompetitorHistoryFragment(), null, R.id.fl_container);
        } else if (TAB_APPLY_RECORD == currentPostion) {
            view1.setVisibility(View.GONE);
            tv1.setTextColor(ContextCompat.getColor(this, R.color.c222222));
            view2.setVisibility(View.VISIBLE);
            tv2.setTextColor(ContextCompat.getColor(this, R.color.c2DA3FF));
            toggleFragment(new PKApplyListFragment(), null, R.id.fl_container);
        }
    }

    /**
     * Loads the fragment for the clicked tab but leaves the underline, the text colours and
     * currentPostion as they are.
     */
    @OnClick({R.id.lin1, R.id.lin2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin1:
                toggleFragment(new CompetitorHistoryFragment(), null, R.id.fl_container);
                break;
            case R.id.lin2:
                toggleFragment(new PKApplyListFragment(), null, R.id.fl_container);
                break;
            default:
                break;
        }
    }
}
