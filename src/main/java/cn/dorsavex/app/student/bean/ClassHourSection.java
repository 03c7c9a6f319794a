/*
 * Section rows over class-hour record items: one constructor builds a titled header row, the other
 * an item row wrapping a record.
 */
package cn.dorsavex.app.student.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ClassHourSection extends SectionEntity<ClassHourBean.CourseRecordInfoListBean> {
    public ClassHourSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ClassHourSection(ClassHourBean.CourseRecordInfoListBean bean) {
        super(bean);
    }
}
