/*
 * Section list adapter: headers show their text in tv, and items show the resource type in square
 * brackets plus the resource title.
 */
package cn.dorsavex.app.student.ui.adapter;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.ClassRecordContentSectionEntity;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassRecordContentListAdapter extends BaseSectionQuickAdapter<ClassRecordContentSectionEntity, BaseViewHolder> {

    public ClassRecordContentListAdapter(int layoutResId, int sectionHeadResId, List<ClassRecordContentSectionEntity> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ClassRecordContentSectionEntity item) {
        helper.setText(R.id.tv, item.header);

    }

    @Override
    protected void convert(BaseViewHolder helper, ClassRecordContentSectionEntity item) {
        // The type name is wrapped in brackets as given, so "Video" becomes "[Video]" and a null
        // name shows as "[null]".
        helper.setText(R.id.tv_type, "[" + item.t.getResTypeName() + "]");
        helper.setText(R.id.tv_name, item.t.getResTitle());
    }
}
