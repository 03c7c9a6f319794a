/*
 * Lists each choice question of a corrected paper as one row. The row shows the question number,
 * the student's answer and a marker image chosen from the item's right/wrong code. Views come from
 * MyViewHolder through ButterKnife.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.LookStDetailCustomBena;
import cn.dorsavex.whdxbase.view.adapter.BaesRecyclerViewAdapter;

import java.util.List;

/**
 * Description 纠错选择题作答适配器
 */
public class CorrectCustomPaperPenChoiceAdapter extends BaesRecyclerViewAdapter<LookStDetailCustomBena, CorrectCustomPaperPenChoiceAdapter.MyViewHolder> {


    /**
     * The list is raw-typed, so its elements are only cast to LookStDetailCustomBena when a row is
     * bound.
     */
    public CorrectCustomPaperPenChoiceAdapter(List listData, Context mContext) {
        super(listData, mContext);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iten_correct_custom_paper_pen_choice_adapter, parent, false);
        return new CorrectCustomPaperPenChoiceAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CorrectCustomPaperPenChoiceAdapter.MyViewHolder holder, int position) {

        // Visibility is reset first because a recycled row may still be hidden from an item with
        // no recognised code.
        holder.img_r_w_s.setVisibility(View.VISIBLE);

        if ("0".equals(listData.get(position).getRightWrong())) {//0 正确，1 错误，2 半对
            holder.img_r_w_s.setImageResource(R.drawable.item_right_look);
        } else if ("1".equals(listData.get(position).getRightWrong())) {
            holder.img_r_w_s.setImageResource(R.drawable.item_wrong_look);
        } else if ("2".equals(listData.get(position).getRightWrong())) {
            holder.img_r_w_s.setImageResource(R.drawable.item_right_wrong_look);
        } else {
            holder.img_r_w_s.setVisibility(View.GONE);
        }

        // For question 5 the label reads "5. 学生答案：".
        holder.tv1.setText(listData.get(position).getQuestioNnumber()+". 学生答案：");

        // The answer text is shown as stored, with no formatting.
        holder.tv2.setText(listData.get(position).getAnswer());


    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lin_choice)
        LinearLayout lin_choice;

        @BindView(R.id.tv1)
        TextView tv1;

        @BindView(R.id.img_r_w_sl)
        ImageView img_r_w_s;

        @BindView(R.id.tv2)
        TextView tv2;

        public MyViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }

}
