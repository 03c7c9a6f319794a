/*
 * Lists a word's example sentences in a BaseQuickAdapter: each row gets a 1-based number formatted
 * through R.string.wordIndex, the example sentence and its translation.
 */
package cn.dorsavex.app.student.ui.adapter;

import androidx.annotation.Nullable;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.Example;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WordSentenceListAdapter extends BaseQuickAdapter<Example, BaseViewHolder> {

    public WordSentenceListAdapter(int layoutResId, @Nullable List<Example> data) {
        super(layoutResId, data);
    }

    public WordSentenceListAdapter(@Nullable List<Example> data) {
        super(data);
    }

    public WordSentenceListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Example item) {
        // getAdapterPosition is 0-based, so the first row is formatted with 1, the second with 2,
        // and so on.
        helper.setText(R.id.num, String.format(mContext.getString(R.string.wordIndex), helper.getAdapterPosition() + 1));
        helper.setText(R.id.en, item.getExample());
        helper.setText(R.id.ch, item.getTrans());
    }
}
