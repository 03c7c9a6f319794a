/*
 * Butter Knife binding for the text-details fragment. It looks up the content text, list, title
 * text and recycler in the inflated view and assigns them to the fragment. Each lookup throws if
 * the id is absent or the view has the wrong type. unbind clears those fields and throws if it is
 * called a second time.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.whdxbase.view.widget.XListView;

public class EnglishTextDetailsFragment_ViewBinding implements Unbinder {
    private EnglishTextDetailsFragment target;

    @UiThread
    public EnglishTextDetailsFragment_ViewBinding(EnglishTextDetailsFragment target, View source) {
        // source must be the fragment's inflated layout, because ids are searched only under this
        // view.
        this.target = target;
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", XListView.class);
        target.mTvTile = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTile'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnglishTextDetailsFragment target = this.target;
        // this.target is cleared on the first unbind, so this guard is what makes repeat calls
        // fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvContent = null;
        target.mListView = null;
        target.mTvTile = null;
        target.recycler = null;
    }
}
