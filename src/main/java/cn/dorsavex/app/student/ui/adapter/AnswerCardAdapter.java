/*
 * Shows a list of questions in which each item's getType value chooses the row provider that draws
 * it. Two providers are registered, and QuestionListProvider receives the type passed to the
 * constructor.
 */
package cn.dorsavex.app.student.ui.adapter;

import cn.dorsavex.app.student.bean.paper.QuestionsBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

public class AnswerCardAdapter extends MultipleItemRvAdapter<QuestionsBean, BaseViewHolder>{

    private int type;

    public AnswerCardAdapter(int type) {
        // Starts with no data; the items are supplied later.
        super(null);
        this.type = type;
        // registerItemProvider reads type, so type has to be assigned before finishInitialize
        // registers the providers.
        finishInitialize();
    }

    public AnswerCardAdapter(){
        this(0);
    }

    @Override
    protected int getViewType(QuestionsBean questionsBean) {
        return questionsBean.getType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new QuestionTypeProvider());
        mProviderDelegate.registerProvider(new QuestionListProvider(type));
    }
}
