/*
 * Binds ClassStatisticsActivity's @BindView fields and its @OnClick handler to the views under a
 * layout root, and undoes that in unbind. The constructor looks up each view by id and assigns it
 * into the activity's package-visible fields. It also attaches debounced click listeners to the
 * two help icons, which forward to onViewClicked. unbind may run only once; it clears every field
 * it set and detaches both listeners.
 */
package cn.dorsavex.app.student.ui.activity.item_classrecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.ProgressText;
import cn.dorsavex.app.student.ui.view.XHeader;

/**
 * 课程学习统计
 */
public class ClassStatisticsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null here marks the bindings as already cleared.
     */
    private ClassStatisticsActivity target;

    /**
     * The two click targets are kept only so unbind can remove their listeners after the
     * activity's fields are cleared.
     */
    private View view2131362325;
    private View view2131362326;

    @UiThread
    public ClassStatisticsActivity_ViewBinding(ClassStatisticsActivity target) {
        // The window's decor view is the search root, so the content view must be set first, which
        // is why onCreate calls ButterKnife.bind after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassStatisticsActivity_ViewBinding(final ClassStatisticsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is absent from the bound
        // layout, so every id looked up here must exist there.
        view = Utils.findRequiredView(source, R.id.iv_icMastery, "field 'ivIcMastery' and method 'onViewClicked'");
        target.ivIcMastery = Utils.castView(view, R.id.iv_icMastery, "field 'ivIcMastery'", ImageView.class);
        view2131362325 = view;
        // ButterKnife's DebouncingOnClickListener filters out rapid repeated clicks before
        // forwarding to onViewClicked, which switches on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ptPracticeProgress = Utils.findRequiredViewAsType(source, R.id.pt_practiceProgress, "field 'ptPracticeProgress'", ProgressText.class);
        target.rvPracticeRecy = Utils.findRequiredViewAsType(source, R.id.rv_practiceRecy, "field 'rvPracticeRecy'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_icParticipation, "field 'ivIcParticipation' and method 'onViewClicked'");
        target.ivIcParticipation = Utils.castView(view, R.id.iv_icParticipation, "field 'ivIcParticipation'", ImageView.class);
        view2131362326 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ptPartProgress = Utils.findRequiredViewAsType(source, R.id.pt_partProgress, "field 'ptPartProgress'", ProgressText.class);
        target.tvDiscuss = Utils.findRequiredViewAsType(source, R.id.tv_discuss, "field 'tvDiscuss'", TextView.class);
        target.tvDrawPicture = Utils.findRequiredViewAsType(source, R.id.tv_drawPicture, "field 'tvDrawPicture'", TextView.class);
        target.tvPushQuestion = Utils.findRequiredViewAsType(source, R.id.tv_pushQuestion, "field 'tvPushQuestion'", TextView.class);
        target.xhHeader = Utils.findRequiredViewAsType(source, R.id.xh_header, "field 'xhHeader'", XHeader.class);
        target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
        target.llGroupArea = Utils.findRequiredViewAsType(source, R.id.ll_groupArea, "field 'llGroupArea'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassStatisticsActivity target = this.target;
        // A second unbind throws here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcMastery = null;
        target.ptPracticeProgress = null;
        target.rvPracticeRecy = null;
        target.ivIcParticipation = null;
        target.ptPartProgress = null;
        target.tvDiscuss = null;
        target.tvDrawPicture = null;
        target.tvPushQuestion = null;
        target.xhHeader = null;
        target.rvGroup = null;
        target.llGroupArea = null;

        // The saved references are needed here because the target's own fields were already set to
        // null above.
        view2131362325.setOnClickListener(null);
        view2131362325 = null;
        view2131362326.setOnClickListener(null);
        view2131362326 = null;
    }
}
