/*
 * Fills one row per question of a paper score analysis with its number, full score and the user's
 * score. The user's score is colored red when it is zero or below, and the detail text is always
 * colored.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.SubjectPaperAnalysisBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PaperScoreAnalysisAdapter extends BaseQuickAdapter<SubjectPaperAnalysisBean, BaseViewHolder> {
    /**
     * Text colors of the score view as first inflated. They are captured on the first convert and
     * reused to undo the red on recycled rows.
     */
    private ColorStateList mDefaultScoreColors;
    public PaperScoreAnalysisAdapter(int layoutResId, @Nullable List<SubjectPaperAnalysisBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectPaperAnalysisBean item) {
//        问题编号
        helper.setText(R.id.tv_num, item.getQuestionNo());
//        总分
        helper.setText(R.id.tv_total, item.getQuestionScore());
//        我的分数
        helper.setText(R.id.tv_my_score, item.getUserScore());
        TextView tvMyScore = helper.getView(R.id.tv_my_score);
        if (mDefaultScoreColors == null) {
            mDefaultScoreColors = tvMyScore.getTextColors();
        }
//        详情
        helper.setTextColor(R.id.tv_detail,Color.parseColor("#FE6B60"));
//        判断分数是否为0
        if(Float.valueOf(item.getUserScore())<=0){
            helper.setTextColor(R.id.tv_my_score,Color.parseColor("#F4333C"));
        } else {
            tvMyScore.setTextColor(mDefaultScoreColors);
        }
    }
}
