/*
 * Renders a grid of subjects for the wrong-answer collection, picking an icon and a label colour
 * from each entry's subject code. bindView reuses cells through the ViewHolder stored in the tag,
 * tests data.getValue() against the SubjectEnum codes in a fixed order, and ends by copying the
 * entry's isSelected flag to the label's selected state. The holder records the label's original
 * colours when it is created, so entries with an unknown code can be reset to them.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.WrongCollectionSubjectBean;
import cn.dorsavex.app.student.comkey.SubjectEnum;
import cn.dorsavex.app.student.ui.base.BaseListAdapter;

import java.util.List;

public class WrongProblemSubjectAdapter extends BaseListAdapter<WrongCollectionSubjectBean> {

    public WrongProblemSubjectAdapter(Context context, List<WrongCollectionSubjectBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // position must lie within the list, or get throws before any view work is done.
        WrongCollectionSubjectBean data = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            // A fresh cell is inflated only when there is no recycled view; its holder is then
            // kept in the tag.
            convertView = mInflater.inflate(R.layout.gridlist_wp_subject, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The first matching code wins, and equals(null) is false, so an entry with a null value
        // ends in the final branch. Example: a value equal to the MATH code shows s_math02 with
        // label colour c93D49E.
        if (SubjectEnum.CHINESE.getCode().equals(data.getValue())) {
            holder.wpImage.setBackgroundResource(R.mipmap.s_chinese01);
            holder.wpText.setText(data.getLabel());
            holder.wpText.setTextColor(mContext.getResources().getColor(R.color.c72C7E6));
        } else if (SubjectEnum.MATH.getCode().equals(data.getValue())) {
            holder.wpImage.setBackgroundResource(R.mipmap.s_math02);
            holder.wpText.setText(data.getLabel());
            holder.wpText.setTextColor(mContext.getResources().getColor(R.color.c93D49E));
        } else if (SubjectEnum.ENGLISH.getCode().equals(data.getValue())) {
            holder.wpImage.setBackgroundResource(R.mipmap.s_english03);
            holder.wpText.setText(data.getLabel());
            holder.wpText.setTextColor(mContext.getResources().getColor(R.color.cA18CDD));
        } else if (SubjectEnum.PHYSICS.getCode().equals(data.getValue())) {
            holder.wpImage.setBackgroundResource(R.mipmap.s_physics06);
            holder.wpText.setText(data.getLabel());
            holder.wpText.setTextColor(mContext.getResources().getColor(R.color.cF2B679));
        } else if (SubjectEnum.CHEMISTRY.getCode().equals(data.getValue())) {
            holder.wpImage.setBackgroundResource(R.mipmap.s_chemistry08);
            holder.wpText.setText(data.getLabel());
            holder.wpText.setTextColor(mContext.getResources().getColor(R.color.c71C7E6));
        } else if (SubjectEnum.BIOLOGY.getCode().equals(data.getValue())) {
            holder.wpImage.setBackgroundResource(R.mipmap.s_biology07);
            holder.wpText.setText(data.getLabel());
            holder.wpText.setTextColor(mContext.getResources().getColor(R.color.cF3BA7F));
        } else if (SubjectEnum.MORALITY_AND_LAW.getCode().equals(data.getValue())) {
            holder.wpImage.setBackgroundResource(R.mipmap.s_moral04);
            holder.wpText.setText(data.getLabel());
            holder.wpText.setTextColor(mContext.getResources().getColor(R.color.c6FC6E5));
        } else if (SubjectEnum.HISTORY.getCode().equals(data.getValue())) {
            holder.wpImage.setBackgroundResource(R.mipmap.s_history05);
            holder.wpText.setText(data.getLabel());
            holder.wpText.setTextColor(mContext.getResources().getColor(R.color.c9D87DB));
        } else if (SubjectEnum.GEOGRAPHY.getCode().equals(data.getValue())) {
            holder.wpImage.setBackgroundResource(R.mipmap.s_geography09);
            holder.wpText.setText(data.getLabel());
            holder.wpText.setTextColor(mContext.getResources().getColor(R.color.c90D29B));
        } else if (SubjectEnum.SCIENCE.getCode().equals(data.getValue())) {
            holder.wpImage.setBackgroundResource(R.mipmap.s_science10);
            holder.wpText.setText(data.getLabel());
            holder.wpText.setTextColor(mContext.getResources().getColor(R.color.cFDBB0D));
        } else {
            // Resource 0 removes the background a recycled cell may still carry from another
            // subject, and defaultTextColors restores the layout's own label colour.
            holder.wpImage.setBackgroundResource(0);
            holder.wpText.setText(data.getLabel());
            holder.wpText.setTextColor(holder.defaultTextColors);
        }
        // Set on every bind so a reused cell never keeps another entry's selected state.
        holder.wpText.setSelected(data.isSelected);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.wp_image)
        ImageView wpImage;
        @BindView(R.id.wp_text)
        TextView wpText;
        /**
         * The label's original colours, read once in the constructor before any subject colour is
         * applied.
         */
        ColorStateList defaultTextColors;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Must follow ButterKnife.bind, since wpText is null until binding has run.
            defaultTextColors = wpText.getTextColors();
        }
    }
}
