/*
 * Feeds an ExpandableListView with papers grouped by day. Each ResultMapBean is a group row
 * showing its date, weekday and paper count, and each entry of its paper user list is a child row.
 * getChildView picks a coloured label from the offline flag and the leading digit of the type
 * string, then a deadline line; the paper-pen flag overrides both. Both row kinds tag their views
 * with group and child positions under two layout-id keys. onItemClick forwards clicks from a
 * nested grid to the Callback, together with the grid's group index.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.StudentWork;
import cn.dorsavex.whdxbase.utils.StringTimeUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HWWorkListExpdListAdapter extends BaseExpandableListAdapter implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Callback mCallback;
    Context context;
    /**
     * The empty list is replaced by the list a constructor or setList passes in, so the adapter
     * reads the caller's list directly.
     */
    List<StudentWork.ResultMapBean> assignGroupBeanList = new ArrayList<StudentWork.ResultMapBean>();
    VideoItemGridAdapter groupAdapter;
    /**
     * Prefixes matched against the start of a paper's type string to choose the label branch in
     * getChildView.
     */
    private static final String ONE = "1";
    private static final String TWO = "2";
    private static final String THREE = "3";
    private static final String FOUR = "4";

    public HWWorkListExpdListAdapter(Context context, List<StudentWork.ResultMapBean> assignGroupBeanList){
        this.context=context;
        this.assignGroupBeanList=assignGroupBeanList;
    }


    public HWWorkListExpdListAdapter(Context context, List<StudentWork.ResultMapBean> assignGroupBeanList, Callback mCallback) {
        this.context = context;
        this.assignGroupBeanList = assignGroupBeanList;
        this.mCallback = mCallback;
    }

    /**
     * Swaps the backing list without notifying; call notifyDataSetChanged afterwards so the list
     * re-queries counts and views.
     */
    public void setList(List<StudentWork.ResultMapBean> list){
        this.assignGroupBeanList=list;
    }

    @Override
    public int getGroupCount() {
        return   this.assignGroupBeanList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        return  this.assignGroupBeanList.get(i).getPaperUserList().size();
    }

    @Override
    public Object getGroup(int i) {
        return this.assignGroupBeanList.get(i);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.assignGroupBeanList.get(groupPosition).getPaperUserList().get(childPosition);

    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        StudentWork.ResultMapBean bean = this.assignGroupBeanList.get(groupPosition);

        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.item_student_worklist_title, null);
        }
        // Group and child rows store positions under the same two layout-id keys. Group rows store
        // -1 as the child index, so a reader of the tags can tell them from child rows, whose
        // index is 0 or more.
        convertView.setTag(R.layout.item_student_worklist_title, groupPosition);
        convertView.setTag(R.layout.item_student_worklist, -1);
        TextView itemDate = (TextView)convertView.findViewById(R.id.itemDate);
        // The homework date, as returned by StringUtils.getText, followed by
        // StringTimeUtils.getWeek's result for the same date in parentheses.
        itemDate.setText(StringUtils.getText(bean.getHomeworkDate())+"("+StringTimeUtils.getWeek(bean.getHomeworkDate())+")");

        TextView tvItemCount = (TextView)convertView.findViewById(R.id.itemCount);

        tvItemCount.setText(String.format(context.getString(R.string.app_hwwork_totalt),bean.getPaperUserList().size()));

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.item_student_worklist, null);
        }

        convertView.setTag(R.layout.item_student_worklist_title, groupPosition);
        convertView.setTag(R.layout.item_student_worklist, childPosition);

        StudentWork.ResultMapBean bean = this.assignGroupBeanList.get(groupPosition);
        StudentWork.ResultMapBean.PaperUserListBean paperBean = bean.getPaperUserList().get(childPosition);

        TextView paperLabel = (TextView) convertView.findViewById(R.id.paperLabel);
        TextView paperName = (TextView) convertView.findViewById(R.id.paperName);
        TextView timeInfo = (TextView) convertView.findViewById(R.id.rightText);

        String  name = paperBean.getPaperName();
        String type = paperBean.getType();
        String subjectName = paperBean.getSubjectName();

        // Cleared first because convertView may be a recycled row still showing another paper's
        // time text; branches below that set nothing leave it blank.
        timeInfo.setText("");

        // Offline is tested before type, so an offline paper gets the app_hwword_paper label
        // whatever its type.
        if (paperBean.isOffline()) {
            paperLabel.setText(context.getString(R.string.app_hwword_paper));
            paperLabel.setBackgroundResource(R.drawable.bg_redis_cf9f3ff);
            paperLabel.setTextColor(ContextCompat.getColor(context, R.color.c9551DE));
        } else if (null != type && type.startsWith(ONE)) {
            paperLabel.setText(context.getString(R.string.app_hwword_homework));
            paperLabel.setBackgroundResource(R.drawable.bg_redis_cfff1f5);
            paperLabel.setTextColor(ContextCompat.getColor(context, R.color.cF8513A));
        } else if (null != type && type.startsWith(TWO)) {
            paperLabel.setText(context.getString(R.string.app_hwword_test));
            paperLabel.setBackgroundResource(R.drawable.bg_redis_fff8ec);
            paperLabel.setTextColor(ContextCompat.getColor(context, R.color.cFF8000));
        } else if (null != type && type.startsWith(THREE)) {
            // Within the "3" prefix only the exact codes 301 and 302 get the spoken label; for
            // example, "303" gets the app_hwword_vedio label.
            if ("301".equals(type) || "302".equals(type)) {
                paperLabel.setText(context.getString(R.string.app_hwword_spoken));
                paperLabel.setBackgroundResource(R.drawable.bg_redis_e8e9ff);
                paperLabel.setTextColor(ContextCompat.getColor(context, R.color.c0308c5));
            } else {
                paperLabel.setText(context.getString(R.string.app_hwword_vedio));
                paperLabel.setBackgroundResource(R.drawable.bg_redis_e8f6ff);
                paperLabel.setTextColor(ContextCompat.getColor(context, R.color.c078AFC));
            }
        } else if (null != type && type.startsWith(FOUR)) {
            paperLabel.setText(context.getString(R.string.app_hwword_article));
            paperLabel.setBackgroundResource(R.drawable.bg_redis_e3fcf9);
            paperLabel.setTextColor(ContextCompat.getColor(context, R.color.c1EB082));
        } else {
            paperLabel.setText("");
            paperLabel.setBackgroundResource(0);
        }

        // Deadline text applies to types starting with 1 or 2 and to the exact codes 301 and 302.
        // The equals checks are null-safe, so a null type skips the block. For example, type
        // "101", not ended, deadline "d" formats app_hwword_enddate with "d", while type "303"
        // keeps the cleared empty text.
        if ((null != type && (type.startsWith(ONE) || type.startsWith(TWO))) || "301".equals(type) || "302".equals(type)) {
            if (paperBean.isSubmitEnd()) {
                timeInfo.setText(context.getString(R.string.app_hwword_end));
            } else if (!TextUtils.isEmpty(paperBean.getDeadline())){
                timeInfo.setText(String.format(context.getString(R.string.app_hwword_enddate), paperBean.getDeadline()));
            }else {
                timeInfo.setText("");
            }
        }


        // Runs after the label and time blocks and overwrites both, so the paper-pen flag wins
        // over the offline flag and the type.
        if (paperBean.isPaperPen()){
            // This default covers the "1" prefix and every other type; only a "2" prefix switches
            // to paper_pen_test.
            String statusText = context.getString(R.string.paper_pen_homework);
            if (null != type && type.startsWith(ONE)) {
                statusText = context.getString(R.string.paper_pen_homework);

            } else if (null != type && type.startsWith(TWO)) {
                statusText = context.getString(R.string.paper_pen_test);
            }

            paperLabel.setText(statusText);
            paperLabel.setBackgroundResource(R.drawable.bg_redis_e3fcf9);
            paperLabel.setTextColor(ContextCompat.getColor(context, R.color.c1EB082));

            if (paperBean.isSubmitEnd()){
                timeInfo.setText(context.getString(R.string.app_hwword_end));
            }else {
                String deadline = paperBean.getDeadline();
                deadline = TextUtils.isEmpty(deadline) ? "" : String.format(context.getString(R.string.app_hwword_enddate), deadline);

                String syncTime = paperBean.getSyncTime();
                // The newline puts the sync time on a second line. With no deadline, the text
                // starts with that newline: an empty deadline and sync time "s" give "\n" plus the
                // formatted sync line.
                syncTime = TextUtils.isEmpty(syncTime) ? "" : "\n"+ String.format(context.getString(R.string.paper_pen_homework_sync_time), syncTime);

                timeInfo.setText(deadline + syncTime);
            }
        }

        // Html.fromHtml strips tags and decodes entities in the paper name. Concatenating it into
        // a String keeps only the plain text, which follows the subject name in 【】 brackets.
        paperName.setText("【" + subjectName + "】" + Html.fromHtml(name));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Expects the grid's tag to hold an Integer group index; a missing tag or a tag of another
        // type fails this cast.
        int index = (int) parent.getTag();
        // Needs an adapter built with the Callback constructor, since the two-argument one leaves
        // mCallback null.
        mCallback.clickGroupGridView(parent, index, position);

    }

    public interface Callback {

        void clickGroupGridView(View view, int index, int position);
    }
}
