/*
 * Renders one answer-sheet grid cell per question as its number, styled by a background and a text
 * color. Before commit, the style shows whether the question counts as answered. After commit, it
 * shows the result code. Cells reuse their ViewHolder through the view tag.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.AnswerSheetItemBean;
import cn.dorsavex.app.student.ui.base.BaseListAdapter;
import cn.dorsavex.whdxbase.utils.StringUtils;

import java.util.List;

public class CustomAnsGridAdapter extends BaseListAdapter<AnswerSheetItemBean.QuestionNumberListBean> {

    //标记答题卡是提交前的显示还是 提交后的显示
    boolean isBeforeCommit = false;

    boolean isPicUploaded = false;


    /**
     * With this constructor isPicUploaded stays false, so before commit a non-selectable question
     * counts as answered only when it has an answer.
     */
    public CustomAnsGridAdapter(Context context, List<AnswerSheetItemBean.QuestionNumberListBean> list, boolean isBeforeCommit) {
        super(context, list);
        this.isBeforeCommit = isBeforeCommit;
    }

    public CustomAnsGridAdapter(Context context, List<AnswerSheetItemBean.QuestionNumberListBean> list, boolean isBeforeCommit, boolean isPicUploaded) {
        super(context, list);
        this.isBeforeCommit = isBeforeCommit;
        this.isPicUploaded = isPicUploaded;
    }

    @Override
    public View bindView(int position, View view, ViewGroup parent) {
        // A recycled view keeps its ViewHolder in its tag, so inflation and binding happen only
        // for new cells.
        final AnswerSheetItemBean.QuestionNumberListBean item = list.get(position);
        ViewHolder holder = null;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_grid_sheet_new, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.label.setText("" + item.getNumberName());

        if (isBeforeCommit) {

            // A question has a JSON answer when getUserAnswer is non-empty.
            boolean isJsonUpLoad = !StringUtils.isEmpty(item.getUserAnswer()) ? true : false;
            //上传大图之前非选择题显示为未作答 图片上传成功之后显示已作答
            boolean uploaded = isPicUploaded;

            // Questions whose selectable flag is set and not "0" are judged only by their answer.
            // A null or "0" flag falls back to isPicUploaded.
            if (item.getSelectable() != null && !"0".equals(item.getSelectable())) {//可选择的题目以是否有作答内容判断
                uploaded = isJsonUpLoad;
            }


            // Grey text means unanswered; both cases use the same background. A question with a
            // null or "0" flag, no answer and no uploaded picture is grey. It turns to the main
            // color once isPicUploaded is true or an answer is present.
            if (!uploaded && StringUtils.isEmpty(item.getUserAnswer())) {
                holder.label.setBackgroundResource(R.mipmap.iundo_bg);
                holder.label.setTextColor(ContextCompat.getColor(mContext,R.color.c999999));
            } else {
                holder.label.setBackgroundResource(R.mipmap.iundo_bg);
                holder.label.setTextColor(ContextCompat.getColor(mContext,R.color.colorMain));
            }


        } else {

            final String result = item.getResult();

            if ("0".equals(result)) {//0 正确，1 错误，2 半对
                holder.label.setBackgroundResource(R.mipmap.iright_bg);
                holder.label.setTextColor(ContextCompat.getColor(mContext, R.color.c30C3A6));
            } else if ("1".equals(result)) {
                holder.label.setBackgroundResource(R.mipmap.iwrong_bg);
                holder.label.setTextColor(ContextCompat.getColor(mContext, R.color.cFB3954));
            } else if ("2".equals(result)) {
                holder.label.setBackgroundResource(R.mipmap.ihalfright_bg);
                holder.label.setTextColor(ContextCompat.getColor(mContext, R.color.cFD9433));
            } else {
                // Any other result, null included, gets the grey "undone" style.
                holder.label.setBackgroundResource(R.mipmap.iundo_bg);
                holder.label.setTextColor(ContextCompat.getColor(mContext, R.color.c999999));
            }
        }
        return view;
    }

    /**
     * Its label is bound by ButterKnife and read directly in bindView.
     */
    static class ViewHolder {
        @BindView(R.id.pr_new_label)
        TextView label;

        ViewHolder(View item) {
            ButterKnife.bind(this, item);
        }
    }

}
