/*
 * Shows each score grade with its count, coloring both texts by grade.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.ScoreCountBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ScoreCountAdapter extends BaseQuickAdapter<ScoreCountBean, BaseViewHolder> {

    public ScoreCountAdapter(int layoutResId, @Nullable List<ScoreCountBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreCountBean item) {
        // Appending an empty string passes the count as text; a bare int would match the setText
        // overload that takes a string resource id.
        helper.setText(R.id.tv_count, item.getCount()+"");
        helper.setText(R.id.tv_score, item.getScore());
        // Gray is the default, so the 缺考 case and any unlisted score both come out gray. A null
        // score makes the String switch throw NullPointerException.
        int color = Color.parseColor("#B1B1B1");
        switch (item.getScore()){
            case "A":
                color = Color.parseColor("#01AD66");
                break;
            case "B":
                color = Color.parseColor("#5FC158");
                break;
            case "C":
                color = Color.parseColor("#F9C44F");
                break;
            case "D":
                color = Color.parseColor("#FF7C45");
                break;
            case "E":
                color = Color.parseColor("#FF595E");
                break;
            case "缺考":
                color = Color.parseColor("#B1B1B1");
                break;
        }
        // Score and count get the same color, so a row reads as one grade.
        helper.setTextColor(R.id.tv_score, color);
        helper.setTextColor(R.id.tv_count, color);
    }
}
