/*
 * Builds the exam center screen lazily, when the base class calls onCreateViewLazy: it inflates
 * the layout, binds the header and, if the arguments carry a true KEY_IS_HEADER_BACK flag, turns
 * the header's left side into a back button. The resume and destroy hooks only hand off to the
 * base class.
 */
package cn.dorsavex.app.student.ui.fragment.item_exam;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.base.BaseLazyFragment;
import cn.dorsavex.app.student.ui.view.XHeader;

/**
 * 考试中心界面
 * 1. 展示考试中心的界面
 */
public class ExamCenterFragment extends BaseLazyFragment {

    /**
     * Argument key read once in onCreateViewLazy; if the arguments or the key are missing, the
     * header keeps its default left side.
     */
    public static String KEY_IS_HEADER_BACK = "KEY_IS_HEADER_BACK";
    @BindView(R.id.p_header)
    XHeader pHeader;

    private boolean isHeaderBack;

    @Override
    protected void onCreateViewLazy(Bundle save) {
        super.onCreateViewLazy(save);
        setContentView(R.layout.fragment_exam_center);
        // Binding must come after setContentView, because the header is looked up inside
        // getContentView().
        ButterKnife.bind(this, getContentView());
        if (getArguments() != null) {
            isHeaderBack = getArguments().getBoolean(KEY_IS_HEADER_BACK, false);
        }
        if (isHeaderBack) {
            pHeader.setLeftAsBack();
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    }
}
