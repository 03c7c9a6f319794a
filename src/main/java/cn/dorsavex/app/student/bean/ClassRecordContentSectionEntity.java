/*
 * Section rows over course record content: the two-argument constructor builds a header row with a
 * title, the one-argument constructor an item row.
 */
package cn.dorsavex.app.student.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ClassRecordContentSectionEntity extends SectionEntity<CourseRecordContentBean> {
    public ClassRecordContentSectionEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ClassRecordContentSectionEntity(CourseRecordContentBean classRecordContentBean) {
        super(classRecordContentBean);
    }
}
