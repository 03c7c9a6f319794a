/*
 * Reuses the inflated item_sys_message row when the ListView passes one. On every bind it sets the
 * title, its colour, the time and the unread dot, so nothing from an earlier notice survives.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.common.NoticeInfoBean;
import cn.dorsavex.app.student.ui.base.BaseListAdapter;

import java.util.List;

/**
 * System notices on the message screen: title, start time and a dot while the notice is unread
 * (isRead != "1").
 */
public class SysMessageAdapter extends BaseListAdapter<NoticeInfoBean.ListBean> {

    public SysMessageAdapter(Context context, List<NoticeInfoBean.ListBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_sys_message, parent, false);
        }
        NoticeInfoBean.ListBean bean = list.get(position);
        // Only "1" counts as read. Null or any other value shows the dark title and the dot.
        boolean read = "1".equals(bean.getIsRead());
        TextView title = convertView.findViewById(R.id.tv_sys_msg_title);
        title.setText(bean.getTitle());
        title.setTextColor(read ? Color.parseColor("#999999") : Color.parseColor("#333333"));
        ((TextView) convertView.findViewById(R.id.tv_sys_msg_time)).setText(bean.getBeginTime());
        // INVISIBLE rather than GONE keeps the dot's space, so titles line up the same in read and
        // unread rows.
        convertView.findViewById(R.id.v_sys_msg_unread).setVisibility(read ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }
}
