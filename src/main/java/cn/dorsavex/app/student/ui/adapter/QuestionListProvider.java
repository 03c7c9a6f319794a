/*
 * Draws one numbered answer-sheet cell per question and colors it by answer state. convert reads
 * the question's order number and its user answer, works out whether an answer exists and which
 * result code applies, then picks a background and text color. With type 0 only answered versus
 * unanswered is shown; any other type shows the graded result, where code 3 covers both a blank
 * answer and a missing result.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.paper.PaperUserAnswersBean;
import cn.dorsavex.app.student.bean.paper.QuestionsBean;
import cn.dorsavex.whdxbase.utils.StringUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

class QuestionListProvider extends BaseItemProvider<QuestionsBean, BaseViewHolder> {
    private int type;
    public QuestionListProvider(int type) {
        this.type = type;
    }

    @Override
    public int layout() {
        return R.layout.item_grid_pl_report;
    }

    @Override
    public void convert(BaseViewHolder helper, QuestionsBean data, int position) {
        helper.setText(R.id.pr_test_label, data.getLnOrder()+"");
        PaperUserAnswersBean bean = data.getPaperUserAnswer();
        boolean hasAnswer = false;
        String mResultCode = "3";
        // Expects getPaperUserAnswer to be non-null. A blank answer keeps code 3 even when a
        // result is set, and an answered question with a null result also stays at 3.
        if(!StringUtils.isBlank(bean.getUserAnswer())){
            hasAnswer = true;
            if(bean.getResult()!=null){
                mResultCode = bean.getResult();
            }
        }

        TextView textView = helper.getView(R.id.pr_test_label);
        if (type == 0) { /**填充模式*/
            if(hasAnswer){
                textView.setBackgroundResource(R.mipmap.s_answer_full);
                textView.setTextColor(ContextCompat.getColor(mContext,R.color.colorMain));
            }else {
                textView.setBackgroundResource(R.mipmap.s_answer_null);
                textView.setTextColor(ContextCompat.getColor(mContext,R.color.c999999));
            }
        }else { /**批阅模式*/
            // A code outside 0 to 3 matches no case and leaves the cell's background and text
            // color unchanged.
            switch (mResultCode){
                case "0":/**正确*/
                    textView.setBackgroundResource(R.mipmap.s_bg_wright);
                    textView.setTextColor(ContextCompat.getColor(mContext,R.color.c90D29B));
                    break;
                case "1":/**错误*/
                    textView.setBackgroundResource(R.mipmap.s_bg_wrong);
                    textView.setTextColor(ContextCompat.getColor(mContext,R.color.cca0d0d));
                    break;
                case "2":/**部分正确*/
                    textView.setBackgroundResource(R.mipmap.s_bg_half);
                    textView.setTextColor(ContextCompat.getColor(mContext,R.color.cF2B679));
                    break;
                case "3":/**未作答*/
                    textView.setBackgroundResource(R.mipmap.s_bg_nomal);
                    textView.setTextColor(ContextCompat.getColor(mContext,R.color.c999999));
                    break;
            }
        }
    }

    @Override
    public int viewType() {
        return 0;
    }
}
