/*
 * Fills a grid of numbered circles, one per CustomQuestionBean. bindView inflates a
 * p_answer_circle row with a new ViewHolder or reuses a recycled row and the holder kept in its
 * tag. It then writes the 1-based position as the label and picks the circle drawable and text
 * color from whether the stored answer equals the user's answer.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.CustomQuestionBean;
import cn.dorsavex.app.student.ui.base.BaseListAdapter;

import java.util.List;

public class PLReprotGrid2Adapter extends BaseListAdapter<CustomQuestionBean> {

    public PLReprotGrid2Adapter(Context context, List<CustomQuestionBean> list) {
        super(context, list);
    }


    @Override
    public View bindView(int itemPosition, View convertView, ViewGroup parent) {
        CustomQuestionBean model = list.get(itemPosition);
        ViewHolder holder;
        // Only a freshly inflated view gets a new holder; a recycled convertView already carries
        // its holder in the tag set on its first pass.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.p_answer_circle, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Position 0 shows "1", and position 4 shows "5".
        holder.label.setText((itemPosition + 1) + "");

        // A null answer always takes the second style, even when the user answer is also null;
        // with a non-null answer, a null user answer simply compares unequal.
        if(model.getAnswer() != null && model.getAnswer().equals(model.getUserAnswer())){
            holder.img.setImageResource(R.drawable.p_shape_circle_100_null);
            holder.label.setTextColor(ContextCompat.getColor(mContext, R.color.c30C3A6));
        } else {
            holder.img.setImageResource(R.drawable.p_shape_circle_0_null);
            holder.label.setTextColor(ContextCompat.getColor(mContext, R.color.cFB3954));
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.item_text)
        TextView label;
        @BindView(R.id.item_bg)
        ImageView img;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
