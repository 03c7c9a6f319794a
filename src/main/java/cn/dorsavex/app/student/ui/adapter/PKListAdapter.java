/*
 * Lists PK applications: it builds each row's message from the applicant's grade, class nickname
 * and user name, and sets the action buttons according to the application's status.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.PkApplyRecordsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PKListAdapter extends BaseQuickAdapter<PkApplyRecordsBean.ListBean, BaseViewHolder> {
    /**
     * Used only to read the string resources for the status text.
     */
    Context context;
    public PKListAdapter(Context context, @Nullable List<PkApplyRecordsBean.ListBean> data) {
        super(R.layout.itme_pk_list,data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PkApplyRecordsBean.ListBean item) {
        helper.setText(R.id.tv_title,item.getGrade()+item.getClassNickname()+item.getUserName()+"申请把你作为班级目标，勇士快来迎接挑战吧！");
        // Registering both buttons as child click targets sends their taps to the adapter's child
        // click listener instead of the row click listener.
        helper.addOnClickListener(R.id.tv_yse);
        helper.addOnClickListener(R.id.tv_no);

        helper.setText(R.id.tv_time,item.getApplyTime());
        // Only status 0 shows tv_yse; statuses 1 to 3 hide it and turn tv_no into a status text.
        // Any other status changes neither view.
        switch (item.getStatus()) {
            case "0"://正在处理（待处理）
                helper.setVisible(R.id.tv_yse,true);
                helper.setText(R.id.tv_no, context.getString(R.string.neglect));
                break;
            case "1"://已同意
                helper.setVisible(R.id.tv_yse,false);
                helper.setText(R.id.tv_no, context.getString(R.string.y_accept));
                break;
            case "2"://已忽略
                helper.setVisible(R.id.tv_yse,false);
                helper.setText(R.id.tv_no, context.getString(R.string.y_neglect));
                break;
            case "3":// 已逾期
                helper.setVisible(R.id.tv_yse,false);
                helper.setText(R.id.tv_no, context.getString(R.string.overdue));
                break;
        }

    }

}
