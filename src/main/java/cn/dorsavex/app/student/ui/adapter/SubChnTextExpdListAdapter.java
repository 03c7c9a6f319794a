/*
 * Group and child rows are plain TextViews styled by row(), which reuses convertView when it is a
 * TextView. Groups differ from children only in text size, colour, weight and start indent. Every
 * title passes through html() so that markup renders as spans. Children are selectable, so a tap
 * on a text reaches the list's child click callback.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import cn.dorsavex.app.student.bean.TZTSArticleBean;

import java.util.List;

/**
 * Units and their texts of a Chinese textbook chapter: a bold unit title per group and one row
 * per text. Titles may carry HTML markup.
 */
public class SubChnTextExpdListAdapter extends BaseExpandableListAdapter {
    private final Context mContext;
    private final List<TZTSArticleBean> mList;

    public SubChnTextExpdListAdapter(Context context, List<TZTSArticleBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getGroupCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A unit whose child list is null shows as an empty group. getChild, however, reads the
        // list without this check.
        List<TZTSArticleBean.ChildrensBean> children = mList.get(groupPosition).getChildrens();
        return children == null ? 0 : children.size();
    }

    @Override
    public TZTSArticleBean getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public TZTSArticleBean.ChildrensBean getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getChildrens().get(childPosition);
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
        // Unit rows use 16sp dark text with a 16dp start indent. Text rows below use 14sp grey
        // text with a 32dp indent, so they sit visibly under their unit.
        TextView view = row(convertView, 16, Color.parseColor("#333333"), 16);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setText(html(getGroup(groupPosition).getTitle()));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView view = row(convertView, 14, Color.parseColor("#666666"), 32);
        // The typeface is set on every bind because a reused view keeps whatever typeface it had
        // last.
        view.setTypeface(Typeface.DEFAULT);
        view.setText(html(getChild(groupPosition, childPosition).getTitle()));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The start padding comes from the caller and the other three sides are always 10dp. For
     * example, startPaddingDp 32 at density 2.0 gives 64px on the left and 20px elsewhere. The
     * layout params are set because a new TextView has none, and the list needs
     * AbsListView.LayoutParams.
     */
    private TextView row(View convertView, int textSp, int color, int startPaddingDp) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        int padding = dp(10);
        view.setPadding(dp(startPaddingDp), padding, padding, padding);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSp);
        view.setTextColor(color);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Scales dp by the display density; the cast truncates any fraction.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }

    /**
     * A null title becomes empty text. Legacy mode separates block-level elements such as
     * paragraphs with blank lines.
     */
    private static CharSequence html(String text) {
        return text == null ? "" : HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
