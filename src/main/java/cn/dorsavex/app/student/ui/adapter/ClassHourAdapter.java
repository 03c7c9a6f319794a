/*
 * Section list adapter: header rows show a date text and item rows show course and class names,
 * with nulls or empty strings shown as "". An item's paper-pen flag controls the tv_label view.
 * The flag "1" shows it, "0" hides it, and any other value leaves the visibility a reused row
 * already had.
 */
package cn.dorsavex.app.student.ui.adapter;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.ClassHourSection;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassHourAdapter extends BaseSectionQuickAdapter<ClassHourSection, BaseViewHolder> {

    public ClassHourAdapter(int layoutResId, int sectionHeadResId, List<ClassHourSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ClassHourSection item) {
        helper.setText(R.id.tv_data, StringUtils.isEmpty(item.header) ? "" : item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassHourSection item) {
        helper.setText(R.id.tv_classHourName, StringUtils.isEmpty(item.t.getCourseName()) ? "" : item.t.getCourseName())
                .setText(R.id.tv_className, StringUtils.isEmpty(item.t.getClassName()) ? "" : item.t.getClassName());
        LogUtils.i("ClassHourAdapter",item.t.getIsPaperPen());
        // getIsPaperPen() is dereferenced directly, so a null flag throws here. Only "1" and "0"
        // change the label.
        if (item.t.getIsPaperPen().equals("1")){
            helper.setGone(R.id.tv_label,true);
        }else if(item.t.getIsPaperPen().equals("0")){
            helper.setGone(R.id.tv_label,false);
        }

    }
}
