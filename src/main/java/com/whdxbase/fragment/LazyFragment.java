package com.whdxbase.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment that builds its content only when it is first visible: inside a ViewPager (whose
 * adapter sets the user-visible hint) a page's onCreateViewLazy runs when the page is shown, not
 * when the pager creates it ahead. Until then getPreviewLayout (nothing by default) stands in.
 * Outside a pager the hint is true and the content is built at once. onResumeLazy runs whenever
 * the built fragment is resumed while visible, or becomes visible while resumed.
 */
public class LazyFragment extends Fragment {

    /** The context the fragment is attached to (its activity). */
    protected Context context;
    protected LayoutInflater inflater;

    private FrameLayout layout;
    private View contentView;
    private Bundle savedInstanceState;
    private boolean isInit = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedInstanceState = savedInstanceState;
        layout = new FrameLayout(inflater.getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (getUserVisibleHint()) {
            initLazy();
        } else {
            View preview = getPreviewLayout(inflater, layout);
            if (preview != null) {
                layout.addView(preview);
            }
        }
        return layout;
    }

    private void initLazy() {
        isInit = true;
        onCreateViewLazy(savedInstanceState);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        boolean wasVisible = getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser || layout == null) {
            return;
        }
        if (!isInit) {
            initLazy();
            if (isResumed()) {
                onResumeLazy();
            }
        } else if (!wasVisible && isResumed()) {
            onResumeLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit && getUserVisibleHint()) {
            onResumeLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isInit) {
            onDestroyViewLazy();
        }
        isInit = false;
        contentView = null;
        layout = null;
    }

    /** Shown until the content is built; null for nothing. */
    protected View getPreviewLayout(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** Build the content here, with setContentView. */
    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onResumeLazy() {
    }

    protected void onDestroyViewLazy() {
    }

    public void setContentView(int layoutResID) {
        setContentView(inflater.inflate(layoutResID, layout, false));
    }

    public void setContentView(View view) {
        contentView = view;
        if (layout != null) {
            layout.removeAllViews();
            layout.addView(view);
        }
    }

    public View getContentView() {
        return contentView;
    }

    public Context getApplicationContext() {
        Context c = context != null ? context : getActivity();
        return c == null ? null : c.getApplicationContext();
    }
}
