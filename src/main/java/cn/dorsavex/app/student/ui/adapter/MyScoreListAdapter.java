/*
 * Shows each subject's name and score level, coloring the level text by grade.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.MyScoreListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * description:我的成绩列表适配器
 */
public class MyScoreListAdapter extends BaseQuickAdapter<MyScoreListBean, BaseViewHolder> {

    public MyScoreListAdapter(int layoutResId, @Nullable List<MyScoreListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyScoreListBean item) {
        // The score level is shown as given and colored below.
        helper.setText(R.id.tv_name,item.getSubjectName());
        helper.setText(R.id.tv_score,item.getScoreLevel());
        // Grey is the default, so a null level, or a level outside A to E and "缺考", keeps this
        // color; "缺考" sets the same value explicitly.
        int color = Color.parseColor("#B1B1B1");
        // The null check is needed because a switch on a null String throws a
        // NullPointerException.
        if (item.getScoreLevel() != null){
            switch (item.getScoreLevel()){
                case "A":
                    // #01AD66
                    color = Color.parseColor("#01AD66");
                    break;
                case "B":
                    // #5FC158
                    color = Color.parseColor("#5FC158");

                    break;
                case "C":
                    //#F9C44F
                    color = Color.parseColor("#F9C44F");

                    break;
                case "D":
                    // #FF7C45
                    color = Color.parseColor("#FF7C45");

                    break;
                case "E":
                    // #FF595E
                    color = Color.parseColor("#FF595E");

                    break;
                case "缺考":
                    //#B1B1B1
                    color = Color.parseColor("#B1B1B1");

                    break;
                default:

                    break;
            }
        }
        // The color is set on every bind, so a reused row never keeps the previous subject's
        // color.
        helper.setTextColor(R.id.tv_score,color);
    }
}
