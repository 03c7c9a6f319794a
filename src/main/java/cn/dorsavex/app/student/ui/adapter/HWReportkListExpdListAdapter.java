/*
 * Groups homework reports by date in an expandable list. Each header shows the date with its
 * weekday and the number of papers. Each child shows a type label, a status text and the subject
 * with the paper name. Counts and lookups all read assignGroupBeanList and each group's
 * getPaperUserList, so neither may be null. The first character of the type picks the label family
 * and the paper-pen flag overrides it; grid item clicks go to the Callback, with the group index
 * taken from the grid's tag.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.HWReportListBean;
import cn.dorsavex.whdxbase.utils.StringTimeUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HWReportkListExpdListAdapter extends BaseExpandableListAdapter implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Backing list. It is replaced by reference in the constructors and in setList.
     */
    List<HWReportListBean.ResultMapBean> assignGroupBeanList = new ArrayList<>();
    Context context;
    VideoItemGridAdapter groupAdapter;
    private Callback mCallback;
    private android.view.LayoutInflater mInflater = null;
    /**
     * These are tested both for equality and as a prefix of the type, so "3" and "301" both reach
     * the third branch.
     */
    private static final String ONE = "1";
    private static final String TWO = "2";
    private static final String THREE = "3";
    private static final String FOUR = "4";


    /**
     * Constructor with a callback, which onItemClick uses to forward grid clicks.
     */
    public HWReportkListExpdListAdapter(Context context, List<HWReportListBean.ResultMapBean> assignGroupBeanList, Callback mCallback) {
        this.context = context;
        this.assignGroupBeanList = assignGroupBeanList;
        this.mCallback = mCallback;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Same setup as the constructor above, but no callback is set.
     */
    public HWReportkListExpdListAdapter(Context context, List<HWReportListBean.ResultMapBean> assignGroupBeanList) {
        this.context = context;
        this.assignGroupBeanList = assignGroupBeanList;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only swaps the reference. The caller must notify the list view before it shows the new data.
     */
    public void setList(List<HWReportListBean.ResultMapBean> assignGroupBeanList) {
        this.assignGroupBeanList = assignGroupBeanList;
    }

    @Override
    public int getGroupCount() {
        return assignGroupBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the group's paper list, which must be non-null.
        return assignGroupBeanList.get(groupPosition).getPaperUserList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return assignGroupBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return assignGroupBeanList.get(groupPosition).getPaperUserList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so ids are not kept across data
        // changes.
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
        HWReportListBean.ResultMapBean assignGroupBean = assignGroupBeanList.get(groupPosition);
        if (convertView == null) {
            // Inflated without a parent, so the layout parameters of the XML root are not applied.
            convertView = mInflater.inflate(R.layout.item_student_reportlist_title, null);
        }
        // A fresh holder is created and the views are looked up again on every call. Nothing is
        // kept in the view's tag.
        GroupViewHolder holder = new GroupViewHolder();
        holder.date = convertView.findViewById(R.id.tv_date);
        holder.count = convertView.findViewById(R.id.tv_count);
        String date = assignGroupBean.getHomeworkDate();
        int totalHomeWorkList = assignGroupBean.getPaperUserList().size();
        //设置个数
        holder.date.setText(date + "(" + StringUtils.getWeek(date) + ")");
        // The count passed into the app_hwreport_totlat format is the size of this group's paper
        // list.
        holder.count.setText(String.format(context.getString(R.string.app_hwreport_totlat), totalHomeWorkList));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.item_student_worklist, null);
        }
        HWReportListBean.ResultMapBean.PaperUserListBean reportBean = assignGroupBeanList.get(groupPosition).getPaperUserList().get
                (childPosition);
        ChildViewHolder holder = new ChildViewHolder();
        holder.rightarrow = convertView.findViewById(R.id.iv_end);
        holder.subjectName = convertView.findViewById(R.id.paperLabel);
        holder.homeworkName = convertView.findViewById(R.id.paperName);
        holder.endDate = convertView.findViewById(R.id.rightText);
        String paperName = reportBean.getPaperName();
        String type = reportBean.getType();
        String status = reportBean.getStatus();
        String rightPercent = reportBean.getRightPercent();
        String subjectName = reportBean.getSubjectName();
        int userTime = reportBean.getUseTime();
        int score = reportBean.getUserScore();
        // Visibility and text are reset first, because a reused row may still be GONE or hold
        // another child's status.
        holder.endDate.setVisibility(View.VISIBLE);
        holder.endDate.setText("");
        // The prefix test already covers equality, so both "1" and "105" land here. A null type
        // matches no branch and keeps only the reset state.
        if ((ONE).equals(type) || type != null && type.startsWith(ONE)) {//作业
            // Status "4" or "5" shows the not-corrected text and "6" shows the result. Any other
            // status leaves the text empty.
            if ("4".equals(status) || "5".equals(status)) {
                holder.endDate.setText(context.getString(R.string.app_hwreport_uncorrect));
            } else if ("6".equals(status)) {
                holder.endDate.setText(String.format(context.getString(R.string.app_hwreport_accuracy), rightPercent));
            }
            // Offline papers get the paper label and their own background and color instead of the
            // homework ones.
            if (reportBean.isOffline()) {
                holder.subjectName.setText(context.getString(R.string.app_hwword_paper));
                holder.subjectName.setBackgroundResource(R.drawable.bg_redis_cf9f3ff);
                holder.subjectName.setTextColor(ContextCompat.getColor(context, R.color.c9551DE));
            } else {
                holder.subjectName.setText(context.getString(R.string.app_hwword_homework));
                holder.subjectName.setBackgroundResource(R.drawable.bg_redis_cfff1f5);
                holder.subjectName.setTextColor(ContextCompat.getColor(context, R.color.cF8513A));
            }
        } else if ((TWO).equals(type) || type != null && type.startsWith(TWO)) {//测试题
            if ("4".equals(status) || "5".equals(status)) {
                holder.endDate.setText(context.getString(R.string.app_hwreport_uncorrect));
            } else if ("6".equals(status)) {
                // Tests show the user's integer score, where homework shows the accuracy string.
                holder.endDate.setText(String.format(context.getString(R.string.app_hwreport_score), score));
            }
            if (reportBean.isOffline()) {
                holder.subjectName.setText(context.getString(R.string.app_hwword_paper));
                holder.subjectName.setBackgroundResource(R.drawable.bg_redis_cf9f3ff);
                holder.subjectName.setTextColor(ContextCompat.getColor(context, R.color.c9551DE));
            } else {
                holder.subjectName.setText(context.getString(R.string.app_hwword_test));
                holder.subjectName.setBackgroundResource(R.drawable.bg_redis_fff8ec);
                holder.subjectName.setTextColor(ContextCompat.getColor(context, R.color.cFF8000));
            }
        } else if ((THREE).equals(type) || type != null && type.startsWith(THREE)) {//口语 / 视听说
            if ("4".equals(status) || "5".equals(status)) {
                holder.endDate.setText(context.getString(R.string.app_hwreport_uncorrect));
            } else if ("6".equals(status)) {
                holder.endDate.setText(String.format(context.getString(R.string.app_hwreport_accuracy), rightPercent));
            }
            // Only the exact types "301" and "302" count as spoken. Any other type starting with
            // "3" gets the audio-visual label.
            boolean isSounding = "301".equals(type) || "302".equals(type);
            if (isSounding) {
                // Spoken rows hide the status text, even if the status check above has just set
                // it.
                holder.endDate.setVisibility(View.GONE);
                holder.subjectName.setText(context.getString(R.string.app_hwword_spoken));
                holder.subjectName.setBackgroundResource(R.drawable.bg_redis_e8e9ff);
                holder.subjectName.setTextColor(ContextCompat.getColor(context, R.color.c0308c5));
            } else {//视听说
                holder.subjectName.setText(context.getString(R.string.app_hwword_vedio));
                holder.subjectName.setBackgroundResource(R.drawable.bg_redis_e8f6ff);
                holder.subjectName.setTextColor(ContextCompat.getColor(context, R.color.c078AFC));
            }
        } else if ((FOUR).equals(type) || type != null && type.startsWith(FOUR)) {//阅读
            // Reading rows ignore status and always show the time used, formatted by
            // stringForTimeNew from getUseTime.
            holder.endDate.setText(String.format(context.getString(R.string.app_hwreport_use_time), StringTimeUtils
                    .stringForTimeNew(userTime)));
            holder.subjectName.setText(context.getString(R.string.app_hwword_article));
            holder.subjectName.setBackgroundResource(R.drawable.bg_redis_e3fcf9);
            holder.subjectName.setTextColor(ContextCompat.getColor(context, R.color.c1EB082));
        }

        /**
         * 纸笔作业
         * 纸笔标签
         */
        if (reportBean.isPaperPen()) {
            //默认按作业标签显示
            String label = context.getString(R.string.paper_pen_homework);
            // A type starting with "2" gets the test label. Any other type, including null, keeps
            // the default homework label.
            if (null != type) {
                if (type.startsWith(ONE)) {
                    label = context.getString(R.string.paper_pen_homework);
                } else if (type.startsWith(TWO)) {
                    label = context.getString(R.string.paper_pen_test);
                }
            }
            holder.subjectName.setText(label);
            // Paper-pen rows replace the label, background and color set by the type branches.
            holder.subjectName.setBackgroundResource(R.drawable.bg_redis_e3fcf9);
            holder.subjectName.setTextColor(ContextCompat.getColor(context, R.color.c1EB082));
        }

        // The title is the subject in 【】 brackets directly followed by the paper name.
        holder.homeworkName.setText("【" + subjectName + "】" + paperName);
        return convertView;
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Receives the clicked grid view, the group index stored in its tag and the clicked item's
     * position.
     */
    public interface Callback {
        void clickGroupGridView(View view, int groupPosition, int childPosition);
    }


    private class GroupViewHolder {
        TextView date;
        TextView count;
    }

    private class ChildViewHolder {
        TextView homeworkName;
        TextView subjectName;
        TextView endDate;
        ImageView rightarrow;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The grid view itself is passed, not the clicked item view. Its tag must hold an Integer
        // group index; any other type fails the cast, and a null tag fails unboxing.
        mCallback.clickGroupGridView(adapterView, (Integer) adapterView.getTag(), i);
    }
}
