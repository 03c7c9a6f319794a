/*
 * Section rows for resources: a titled header row, or an item row holding one ResCommonBean.
 */
package cn.dorsavex.app.student.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ClassResSection extends SectionEntity<ResCommonBean> {
    public ClassResSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ClassResSection(ResCommonBean bean) {
        super(bean);
    }

}
