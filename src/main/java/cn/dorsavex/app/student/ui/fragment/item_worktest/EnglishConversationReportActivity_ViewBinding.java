/*
 * Connects EnglishConversationReportActivity to its layout. The constructor looks up each view by
 * id in the source view, casts it to the field's type, stores it in the activity, and gives
 * sound_op a click listener that forwards to onViewClicked. unbind reverses this by nulling every
 * field and removing that listener, and it may run only once.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class EnglishConversationReportActivity_ViewBinding implements Unbinder {
    private EnglishConversationReportActivity target;

    /**
     * Holds the sound_op view so unbind can still remove its click listener after the activity
     * field has been cleared.
     */
    private View view2131362875;

    @UiThread
    public EnglishConversationReportActivity_ViewBinding(EnglishConversationReportActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnglishConversationReportActivity_ViewBinding(final EnglishConversationReportActivity target, View source) {
        this.target = target;
        // Each required lookup fails with a message naming the field when the id is absent or the
        // view has another type, so a layout mismatch shows up at bind time.
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", XHeader.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDf = Utils.findRequiredViewAsType(source, R.id.tv_df, "field 'tvDf'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.showinfo = Utils.findRequiredViewAsType(source, R.id.showinfo, "field 'showinfo'", TextView.class);
        target.emptyListView = Utils.findRequiredViewAsType(source, R.id.empty_list_view, "field 'emptyListView'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.sound_op, "field 'ivPlay' and method 'onViewClicked'");
        target.ivPlay = Utils.castView(view, R.id.sound_op, "field 'ivPlay'", ImageView.class);
        view2131362875 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before onViewClicked runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.seekbar = Utils.findRequiredViewAsType(source, R.id.sound_seekbar, "field 'seekbar'", SeekBar.class);
        target.tvCurrentDuration = Utils.findRequiredViewAsType(source, R.id.sound_progress_text, "field 'tvCurrentDuration'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.sound_progress_duration, "field 'tvDuration'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnglishConversationReportActivity target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.recyclerView = null;
        target.tvTitle = null;
        target.tvDf = null;
        target.tvScore = null;
        target.group = null;
        target.img = null;
        target.showinfo = null;
        target.emptyListView = null;
        target.ivPlay = null;
        target.seekbar = null;
        target.tvCurrentDuration = null;
        target.tvDuration = null;

        // Removing the listener drops its reference to the activity.
        view2131362875.setOnClickListener(null);
        view2131362875 = null;

    }
}
