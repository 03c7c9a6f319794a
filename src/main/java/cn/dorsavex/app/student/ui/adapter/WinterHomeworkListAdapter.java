/*
 * Group and topic rows are inflated from layouts once and then reused through convertView. Each
 * topic bind first clears the row's click state, then takes one of three paths: the lock-note
 * placeholder, a plain topic that is clickable as a whole, or a topic with up to four entry cells.
 * Entry labels are looked up in EnumCategraySubType by subType, and the finished text comes from
 * string resources.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.WinterHomeworkListBean;
import cn.dorsavex.app.student.comkey.EnumCategraySubType;
import cn.dorsavex.app.student.ui.base.ICustomListener;

import java.util.List;

/**
 * Holiday homework of one subject: a group per section, a row per topic. A topic that holds entries
 * (知识网络, 水平自测, 提能训练 ...) shows up to four of them and reports the entry's index (0-3) as
 * type; a topic without entries reports type 4 for the row itself. The entry the list screen adds
 * with id "0" after the kept topics stands for the hidden ones and shows the lock note.
 */
public class WinterHomeworkListAdapter extends BaseExpandableListAdapter {
    /**
     * ENTRY_IDS must hold ENTRY_COUNT ids, one per entry cell in item_winter_homework_child.
     * Entries beyond the fourth are never shown.
     */
    private static final int ENTRY_COUNT = 4;
    private static final int[] ENTRY_IDS = {R.id.tv_entry_0, R.id.tv_entry_1, R.id.tv_entry_2, R.id.tv_entry_3};
    private static final int COLOR_ENTRY = Color.parseColor("#2F9BFF");
    private static final int COLOR_LOCKED = Color.parseColor("#999999");

    private final Context mContext;
    private final List<WinterHomeworkListBean> mList;
    private final ICustomListener mListener;

    public WinterHomeworkListAdapter(Context context, List<WinterHomeworkListBean> list, ICustomListener listener) {
        mContext = context;
        mList = list;
        mListener = listener;
    }

    @Override
    public int getGroupCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<WinterHomeworkListBean.ChildListBeanX> children = mList.get(groupPosition).getChildList();
        return children == null ? 0 : children.size();
    }

    @Override
    public WinterHomeworkListBean getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public WinterHomeworkListBean.ChildListBeanX getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getChildList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_winter_homework_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_group_title)).setText(getGroup(groupPosition).getTitle());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_winter_homework_child, parent, false);
        }
        WinterHomeworkListBean.ChildListBeanX item = getChild(groupPosition, childPosition);
        View head = convertView.findViewById(R.id.ll_child_head);
        View entries = convertView.findViewById(R.id.ll_entries);
        View locked = convertView.findViewById(R.id.tv_locked);
        // setOnClickListener makes a view clickable even when given null, so setClickable(false)
        // must come after it. Together they remove a row click left on a reused row by a plain
        // topic.
        convertView.setOnClickListener(null);
        convertView.setClickable(false);
        // The placeholder hides the head and the entries container. Entry cells left from an
        // earlier bind sit inside the hidden container.
        if ("0".equals(item.getId())) {
            head.setVisibility(View.GONE);
            entries.setVisibility(View.GONE);
            locked.setVisibility(View.VISIBLE);
            return convertView;
        }
        // Visibility is restored because a reused row may last have shown the placeholder.
        locked.setVisibility(View.GONE);
        head.setVisibility(View.VISIBLE);
        ((TextView) convertView.findViewById(R.id.tv_child_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_child_state)).setText(finishedText(item.getIsFinished()));

        List<WinterHomeworkListBean.ChildListBeanX.ChildListBean> parts = item.getChildList();
        // A topic with null or empty parts is clickable as a whole and reports type 4. Its hidden
        // entry cells may still hold old listeners, but they cannot be tapped.
        if (parts == null || parts.isEmpty()) {
            entries.setVisibility(View.GONE);
            convertView.setOnClickListener(v -> mListener.onCustomListener(4, groupPosition, childPosition));
            return convertView;
        }
        entries.setVisibility(View.VISIBLE);
        // Fills the four fixed cells in order. For example, with two parts, cells 0 and 1 show and
        // report types 0 and 1, while cells 2 and 3 become INVISIBLE, keeping their space so the
        // shown cells do not shift.
        for (int i = 0; i < ENTRY_COUNT; i++) {
            TextView entry = convertView.findViewById(ENTRY_IDS[i]);
            if (i >= parts.size()) {
                entry.setVisibility(View.INVISIBLE);
                // Clears the listener an unused cell may have kept from a previously bound topic.
                entry.setOnClickListener(null);
                continue;
            }
            final int type = i;
            WinterHomeworkListBean.ChildListBeanX.ChildListBean part = parts.get(i);
            entry.setVisibility(View.VISIBLE);
            String label = subTypeLabel(part.getSubType());
            entry.setText("1".equals(part.getIsFinished()) ? label + " ✓" : label);
            // An isUnlock of "0" only greys the label. The click below is still set, so the
            // listener also receives taps on locked entries.
            entry.setTextColor("0".equals(part.getIsUnlock()) ? COLOR_LOCKED : COLOR_ENTRY);
            entry.setOnClickListener(v -> mListener.onCustomListener(type, groupPosition, childPosition));
        }
        return convertView;
    }

    /**
     * Topic positions are disabled for the list itself; taps reach only the listeners set in
     * getChildView.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Any value other than "1" or "0", including null, gives an empty state text.
     */
    private String finishedText(String isFinished) {
        if ("1".equals(isFinished)) return mContext.getString(R.string.winter_finished);
        if ("0".equals(isFinished)) return mContext.getString(R.string.winter_unfinished);
        return "";
    }

    /**
     * Returns the label of the first enum value equal to subType. With no match the raw subType is
     * shown, and null becomes empty text.
     */
    private static String subTypeLabel(String subType) {
        for (EnumCategraySubType type : EnumCategraySubType.values()) {
            if (type.getValue().equals(subType)) return type.getLabel();
        }
        return subType == null ? "" : subType;
    }
}
