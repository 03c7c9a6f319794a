package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;

import cn.dorsavex.app.student.bean.PaintDisBean;

import java.util.List;

/**
 * Students' answers of a paper-pen class discussion: the class draw list in paper-pen mode.
 */
public class PaperOpenDrawListAdapter extends ClassDrawListAdapter {

    public PaperOpenDrawListAdapter(List<PaintDisBean.StudentDrawDiscussesListBean> listData, Context mContext) {
        super(listData, mContext, true);
    }
}
