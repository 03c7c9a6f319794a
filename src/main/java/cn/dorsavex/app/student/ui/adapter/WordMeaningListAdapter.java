/*
 * The caller supplies the row layout, which must contain views with the ids part and meaning.
 * convert fills those two views for each meaning that BaseQuickAdapter binds.
 */
package cn.dorsavex.app.student.ui.adapter;

import androidx.annotation.Nullable;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.ClassRecordWordBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Meanings of a class-record word: part of speech and meaning per row.
 */
public class WordMeaningListAdapter extends BaseQuickAdapter<ClassRecordWordBean.MeaningListBean, BaseViewHolder> {

    public WordMeaningListAdapter(int layoutResId, @Nullable List<ClassRecordWordBean.MeaningListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassRecordWordBean.MeaningListBean item) {
        helper.setText(R.id.part, item.getPart());
        helper.setText(R.id.meaning, item.getMeaning());
    }
}
