package cn.dorsavex.app.student.ui.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import cn.dorsavex.app.student.R;

/**
 * Footer of paged lists: "loading", "failed, tap to retry" and "no more" states, laid out in
 * view_custom_load_more.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.custom_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.custom_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.custom_load_more_end;
    }
}
