/*
 * Section list adapter for class resources with fixed item and header layouts. A header whose text
 * equals the class_interact string shows its divider line, and one equal to class_res hides it.
 * Item titles holding a bracketed prefix are split into a tag shown in tv_resTag and a name shown
 * in tv_resName. Other titles show whole, with the tag hidden.
 */
package cn.dorsavex.app.student.ui.adapter;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.ClassResSection;
import cn.dorsavex.whdxbase.utils.StringUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassResAdapter extends BaseSectionQuickAdapter<ClassResSection, BaseViewHolder> {


    public ClassResAdapter(List<ClassResSection> data) {
        super(R.layout.class_res_item, R.layout.class_res_head_item, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ClassResSection item) {
        // Headers matching neither string keep whatever line visibility the reused view had.
        if (item.header.equals(mContext.getString(R.string.class_interact))){
            helper.setVisible(R.id.line,true);
        }else if (item.header.equals(mContext.getString(R.string.class_res))){
            helper.setVisible(R.id.line,false);
        }
        helper.setText(R.id.tv_resType, item.header);
    }


    @Override
    protected void convert(BaseViewHolder helper, ClassResSection item) {
        String title = item.t.getResTitle();
        // Split at the first "[" and the first "]". For "[Quiz]Lesson 1", start is 0 and end is 6,
        // giving tag "[Quiz]" and name "Lesson 1". Any text before "[" is dropped.
        if (title.contains("[") && title.contains("]")) {
            // In this library setGone with true makes the view visible, so the tag is shown.
            helper.setGone(R.id.tv_resTag, true);
            int start = title.indexOf("[");
            int end = title.indexOf("]") + 1;
            String tag = title.substring(start, end);
            String nameStr = title.substring(end);
            if (!StringUtils.isEmpty(tag))
                helper.setText(R.id.tv_resTag, tag);
            // When nothing follows "]", tv_resName is not set and keeps the text the reused row
            // had.
            if (!StringUtils.isEmpty(nameStr))
                helper.setText(R.id.tv_resName, nameStr);
        } else {
            helper.setText(R.id.tv_resName, StringUtils.isEmpty(title) ? "" : title);
            helper.setGone(R.id.tv_resTag, false);
        }
    }


}
