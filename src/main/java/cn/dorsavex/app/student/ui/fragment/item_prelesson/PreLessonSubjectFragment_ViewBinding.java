/*
 * Connects PreLessonSubjectFragment's view fields to the views in its layout and sends clicks on
 * four of those views to the fragment's single onClick(View). The constructor finds each view by
 * id under source and assigns the typed views to the fragment's fields. It also keeps every
 * clickable view in its own field, so that unbind can remove that view's listener later. unbind
 * undoes all of this once: it clears the fragment's fields and the listeners, and any later call
 * throws IllegalStateException.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class PreLessonSubjectFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind; unbind treats null as proof that the bindings
     * were already cleared.
     */
    private PreLessonSubjectFragment target;

    /**
     * Holds the clickable view under its own name so unbind can reach it even though the fragment
     * keeps no field for some of these views.
     */
    private View view7f0a020a;

    private View view7f0a0556;

    private View view7f0a0211;

    private View view7f0a0210;

    @UiThread
    public PreLessonSubjectFragment_ViewBinding(final PreLessonSubjectFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is missing under source or
        // the view has another type; the quoted text names the field in that message.
        target.rlSpokenTest = Utils.findRequiredViewAsType(source, R.id.rl_spoken_test, "field 'rlSpokenTest'", RelativeLayout.class);
        // This view serves as both a field and a click source, so it is found once and then cast,
        // and the description names both uses.
        View view = Utils.findRequiredView(source, R.id.iv_chinese, "field 'ivChinese' and method 'onClick'");
        target.ivChinese = Utils.castView(view, R.id.iv_chinese, "field 'ivChinese'", ImageView.class);
        view7f0a020a = view;
        // DebouncingOnClickListener filters rapid repeated clicks; all four listeners call the
        // same onClick, which gets the clicked view so it can tell the sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIvChineseEmpty = Utils.findRequiredViewAsType(source, R.id.iv_chinese_empty, "field 'mIvChineseEmpty'", ImageView.class);
        target.llEnglish = Utils.findRequiredViewAsType(source, R.id.ll_english, "field 'llEnglish'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view7f0a0556 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'recyclerView'", RecyclerView.class);
        target.rv_must = Utils.findRequiredViewAsType(source, R.id.rv_must, "field 'rv_must'", RecyclerView.class);
        target.re_all_must = Utils.findRequiredViewAsType(source, R.id.re_all_must, "field 're_all_must'", RelativeLayout.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        // iv_english_word and iv_english_article only get a click listener; the fragment has no
        // field for either of them.
        view = Utils.findRequiredView(source, R.id.iv_english_word, "method 'onClick'");
        view7f0a0211 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_english_article, "method 'onClick'");
        view7f0a0210 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PreLessonSubjectFragment target = this.target;
        // Reading target into a local and nulling the field first makes unbind one-shot: a second
        // call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlSpokenTest = null;
        target.ivChinese = null;
        target.mIvChineseEmpty = null;
        target.llEnglish = null;
        target.tvTitle = null;
        target.recyclerView = null;
        target.rv_must = null;
        target.re_all_must = null;
        target.swipeRefresh = null;

        // Removing the listeners stops views that outlive the binding from calling into a fragment
        // whose fields are already null.
        view7f0a020a.setOnClickListener(null);
        view7f0a020a = null;
        view7f0a0556.setOnClickListener(null);
        view7f0a0556 = null;
        view7f0a0211.setOnClickListener(null);
        view7f0a0211 = null;
        view7f0a0210.setOnClickListener(null);
        view7f0a0210 = null;
    }
}
