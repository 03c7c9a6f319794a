/*
 * Fills a class list row with the class alias, a type label, the class code, a member count, a
 * lock icon and a join status text.
 */
package cn.dorsavex.app.student.ui.adapter;

import androidx.annotation.Nullable;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.ClassListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * description:我的班级列表适配器
 */
public class MyClassListAdapter extends BaseQuickAdapter<ClassListBean, BaseViewHolder> {

    public MyClassListAdapter(int layoutResId, @Nullable List<ClassListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassListBean item) {
        // A null alias is shown as an empty string.
        helper.setText(R.id.tv_class_name, item.getClassAlias() == null ? "" : item.getClassAlias());
        // Type codes 0, 1 and 2 each pick a string resource for tv_lable; any other code leaves
        // the label as it was.
        switch (item.getClassType()) {
            case "0":
                helper.setText(R.id.tv_lable, mContext.getString(R.string.app_myclass_executive_classes));
                break;
            case "1":
                helper.setText(R.id.tv_lable, mContext.getString(R.string.app_myclass_teach_class));
                break;
            case "2":
                helper.setText(R.id.tv_lable, mContext.getString(R.string.app_myclass_walk_classs));
                break;
            default:
                break;
        }

        // The member count adds the students and the teachers who joined, so 30 and 2 give "人数32".
        // A null class code leaves only the prefix.
        helper.setText(R.id.tv_class_code, item.getClassCode() == null ? "班级码" : "班级码" + item.getClassCode())
                .setText(R.id.tv_number, "人数" + (item.getStudentJoinNumber() + item.getTeacherJoinNumber()));
        // Status "4" shows the lock icon; setVisible hides it for every other status.
        if (item.getStatus().equals("4")) {
            helper.setVisible(R.id.iv_lock, true);
        } else {
            helper.setVisible(R.id.iv_lock, false);
        }
        // Join status "2" shows "等待通过"; any other status clears the text, so a reused row carries
        // no old status.
        if (item.getJoinStatus().equals("2")) {
            helper.setText(R.id.tv_stutas, "等待通过");
        } else {
            helper.setText(R.id.tv_stutas, "");
        }


    }
}
