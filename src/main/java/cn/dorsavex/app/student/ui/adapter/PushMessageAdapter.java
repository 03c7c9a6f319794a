/*
 * Renders a list of system messages as rows showing title, content and creation time. bindView
 * reuses a recycled row when one is passed in, reading its ViewHolder from the view tag, and
 * inflates and binds a new holder only when none exists. The list, inflater and context it reads
 * are inherited from BaseListAdapter.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.SystemMessageBean;
import cn.dorsavex.app.student.ui.base.BaseListAdapter;

import java.util.List;

public class PushMessageAdapter extends BaseListAdapter<SystemMessageBean.ListBean>{
    public PushMessageAdapter(Context context, List<SystemMessageBean.ListBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View view, ViewGroup viewGroup) {
        SystemMessageBean.ListBean mList = list.get(position);
        ViewHolder viewHolder;
        // A null view means there is no row to recycle, so the layout is inflated once and its
        // holder is stored as the tag for later reuse.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_push_message, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.sysMessageType.setText(mList.getMessageTitle());
        // Visibility and content color are set on every bind because a recycled row carries
        // whatever state its previous item left.
        viewHolder.sysMessageType.setVisibility(View.VISIBLE);
        viewHolder.sysMessageContent.setText(mList.getMessageContent());
        viewHolder.sysMessageTime.setText(mList.getCreateDate());
        viewHolder.sysMessageContent.setTextColor(mContext.getResources().getColor(R.color.cBBBBBB));

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.sys_message_type)
        TextView sysMessageType;
        @BindView(R.id.sys_message_content)
        TextView sysMessageContent;
        @BindView(R.id.sys_message_time)
        TextView sysMessageTime;
        @BindView(R.id.sys_message_text_layout)
        LinearLayout sysMessageTextLayout;
        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
