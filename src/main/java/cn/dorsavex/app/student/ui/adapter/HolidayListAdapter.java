/*
 * Builds every header and task row in code rather than from layouts. Taps go straight to the
 * shared ICustomListener as (position, groupPosition, childPosition), and the list's own child
 * selection is switched off. All sizes pass through dp, which scales them by the screen density.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorsavex.app.student.bean.HolidayListBean;
import cn.dorsavex.app.student.ui.base.ICustomListener;

import java.util.List;

/**
 * Holiday homework of one subject: a group per section, a row per task. A task that holds its own
 * list (lesson preview / practice / e-book parts) shows one button per part and reports the part's
 * index as position; a plain task reports position 0. Tasks not yet open (isOpen != "1") are shown
 * greyed and do not react; finished ones (isFinished == "1") are marked.
 */
public class HolidayListAdapter extends BaseExpandableListAdapter {
    /**
     * Dark text is used for headers and open task titles. COLOR_DISABLED greys closed tasks and
     * parts, and COLOR_ACCENT colours the buttons of open parts.
     */
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_DISABLED = Color.parseColor("#BBBBBB");
    private static final int COLOR_ACCENT = Color.parseColor("#2F9BFF");

    private final Context mContext;
    private final List<HolidayListBean> mList;
    private final ICustomListener mListener;

    public HolidayListAdapter(Context context, List<HolidayListBean> list, ICustomListener listener) {
        mContext = context;
        mList = list;
        mListener = listener;
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups. getChildrenCount and getChild index mList without a null
        // check, so they rely on positions being below this count.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<HolidayListBean> children = mList.get(groupPosition).getChildList();
        return children == null ? 0 : children.size();
    }

    @Override
    public HolidayListBean getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public HolidayListBean getChild(int groupPosition, int childPosition) {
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
        // A group header reuses convertView only when it is a TextView. Every style is set again,
        // so nothing from a previously shown group remains.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(dp(15), dp(12), dp(15), dp(8));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setTextColor(COLOR_TEXT);
        view.setText(getGroup(groupPosition).getTitle());
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        HolidayListBean item = getChild(groupPosition, childPosition);
        // Only the exact string "1" counts as open or finished. Null or any other value means
        // closed or unfinished.
        boolean open = "1".equals(item.getIsOpen());
        boolean finished = "1".equals(item.getIsFinished());

        // A new row is built on every call and convertView is never used. Buttons and listeners
        // from a previously shown task therefore cannot carry over.
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(dp(25), dp(10), dp(15), dp(10));

        TextView title = new TextView(mContext);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setTextColor(open ? COLOR_TEXT : COLOR_DISABLED);
        title.setText(finished ? item.getTitle() + "  ✓" : item.getTitle());
        row.addView(title);

        List<HolidayListBean> parts = item.getChildList();
        if (parts != null && !parts.isEmpty()) {
            LinearLayout buttons = new LinearLayout(mContext);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.setPadding(0, dp(8), 0, 0);
            for (int i = 0; i < parts.size(); i++) {
                final int position = i;
                HolidayListBean part = parts.get(i);
                // A part is open when its task is open and the part's own flag is not "0". For
                // example, task "1" with part null gives an open part, and task "1" with part "0"
                // gives a greyed one. A closed task greys all of its parts.
                boolean partOpen = open && !"0".equals(part.getIsOpen());
                TextView button = new TextView(mContext);
                button.setGravity(Gravity.CENTER);
                button.setPadding(dp(10), dp(6), dp(10), dp(6));
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                button.setTextColor(partOpen ? COLOR_ACCENT : COLOR_DISABLED);
                button.setText(part.getTitle());
                // A disabled view does not fire its click listener, so the listener set below has
                // no effect on closed parts.
                button.setEnabled(partOpen);
                // position is this button's fixed copy of i, so the second part reports 1 and the
                // third reports 2.
                button.setOnClickListener(v -> mListener.onCustomListener(position, groupPosition, childPosition));
                buttons.addView(button);
            }
            row.addView(buttons);
        } else if (open) {
            row.setOnClickListener(v -> mListener.onCustomListener(0, groupPosition, childPosition));
        }
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child positions are disabled for the list itself, so taps are handled only by the
        // listeners set in getChildView.
        return false;
    }

    /**
     * Converts dp to pixels for the current density and truncates the result. For example, 15dp is
     * 30px at density 2.0 and 22px at density 1.5.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }
}
