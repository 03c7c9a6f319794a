/*
 * Renders a heading row holding a question's type name, under view type 1 so it stays apart from
 * the numbered cells that QuestionListProvider draws as type 0.
 */
package cn.dorsavex.app.student.ui.adapter;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.paper.QuestionsBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public class QuestionTypeProvider extends BaseItemProvider<QuestionsBean, BaseViewHolder> {
    @Override
    public int layout() {
        return R.layout.videolist_group_parent_item;
    }

    @Override
    public void convert(BaseViewHolder helper, QuestionsBean data, int position) {
        helper.setText(R.id.vl_parent_title, data.getQuestionTypeName());
    }

    @Override
    public int viewType() {
        return 1;
    }
}
