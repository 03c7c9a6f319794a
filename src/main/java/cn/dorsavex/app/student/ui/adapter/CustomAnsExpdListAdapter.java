/*
 * Drives an expandable answer sheet. Each group is one sheet line with an optional HTML title, and
 * its single child is a GridView of that line's question numbers, filled by a new
 * CustomAnsGridAdapter. Clicks in any grid come back to onItemClick here, which recovers the group
 * from the grid's tag. It then computes the question's index across all lines and passes it, with
 * the question's order string and id, to the MultiViewClickInterface callback. The isBeforeCommit
 * and isPicUploaded flags are only forwarded to the grid adapters.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.TextView;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.AnswerSheetItemBean;
import cn.dorsavex.app.student.ui.base.MultiViewClickInterface;
import cn.dorsavex.whdxbase.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * 自定义答题卡适配器  父 子（一行题目答案）
 */
public class CustomAnsExpdListAdapter extends BaseExpandableListAdapter implements AdapterView.OnItemClickListener {


    /**
     * onItemClick calls this without a null check, and only the three- and four-argument-callback
     * constructors set it.
     */
    private MultiViewClickInterface mCallback;
    /**
     * Overwritten on each click just before the callback runs.
     */
    private String groupOrder;
    /**
     * Replaced every time getChildView runs, so it holds only the most recently bound grid's
     * adapter.
     */
    CustomAnsGridAdapter groupAdapter;

    List<AnswerSheetItemBean> assignGroupBeanList = new ArrayList<AnswerSheetItemBean>();

    //标记答题卡是提交前的显示还是 提交后的显示
    boolean isBeforeCommit = false;

    /**
     * Forwarded to each grid adapter, where before commit it decides whether non-selectable
     * questions count as answered.
     */
    boolean isPicUploaded = false;

    Context context;

    public CustomAnsExpdListAdapter(Context context, List<AnswerSheetItemBean> list) {
        super();
        this.context = context;
        this.assignGroupBeanList = list;
    }

    public CustomAnsExpdListAdapter(Context context, List<AnswerSheetItemBean> list, MultiViewClickInterface callback, boolean isBeforeCommit) {
        super();
        this.context = context;
        this.assignGroupBeanList = list;
        this.mCallback = callback;
        this.isBeforeCommit = isBeforeCommit;
    }

    public CustomAnsExpdListAdapter(Context context, List<AnswerSheetItemBean> list, MultiViewClickInterface callback, boolean isBeforeCommit, boolean isPicUploaded) {
        super();
        this.context = context;
        this.assignGroupBeanList = list;
        this.mCallback = callback;
        this.isBeforeCommit = isBeforeCommit;
        this.isPicUploaded = isPicUploaded;
    }

    /**
     * Only swaps the reference; the list redraws after the caller notifies the adapter.
     */
    public void setList(List<AnswerSheetItemBean> splist) {
        this.assignGroupBeanList = splist;
    }


    // 返回父列表个数
    @Override
    public int getGroupCount() {
        return assignGroupBeanList.size();
    }

    // 返回子列表个数
    @Override
    public int getChildrenCount(int groupPosition) {
        // Each line has one child, the grid that holds all of its questions.
        return 1;
    }

    // 获取当前父item的数据
    @Override
    public Object getGroup(int groupPosition) {
        return assignGroupBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Because there is one child, childPosition is 0, and this returns the line's first
        // question.
        return assignGroupBeanList.get(groupPosition).getQuestionNumberList().get(childPosition);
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
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.answer_sheet_group_parent_item, null);
        }
        // The layout ids serve as tag keys that record the group and child position on the row. A
        // child value of -1 marks a group row.
        convertView.setTag(R.layout.answer_sheet_group_parent_item, groupPosition);
        convertView.setTag(R.layout.answer_sheet_group_child_item, -1);
        TextView title = convertView.findViewById(R.id.vl_parent_title);
        String lineName = assignGroupBeanList.get(groupPosition).getLineName();
        // The score text is appended only when the name is non-empty, so a line with a score but
        // no name still gets a hidden title. For example, "Part A" with "(10)" becomes "Part
        // A(10)".
        if (lineName != null && !"".equals(lineName) && assignGroupBeanList.get(groupPosition).getScoreDef() != null) {
            lineName = lineName + assignGroupBeanList.get(groupPosition).getScoreDef();
        }
        // Titles containing 試题行 ("试题行") are hidden like empty ones. Others are rendered as HTML.
        if (lineName == null || lineName.isEmpty() || lineName.contains("试题行")) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(Html.fromHtml(lineName));
        }

        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.answer_sheet_group_child_item, null);
        }
        convertView.setTag(R.layout.answer_sheet_group_parent_item, groupPosition);
        convertView.setTag(R.layout.answer_sheet_group_child_item, childPosition);
        GridView childGridview = convertView.findViewById(R.id.vl_child_gridview_group);


        if (!StringUtils.isEmpty(assignGroupBeanList.get(groupPosition).getQuestionNumberList())) {
            childGridview.setVisibility(View.VISIBLE);

            // The grid's tag holds the group position so onItemClick can tell which line was
            // tapped. This adapter itself handles the grid clicks.
            groupAdapter = new CustomAnsGridAdapter(context, assignGroupBeanList.get(groupPosition).getQuestionNumberList(), isBeforeCommit, isPicUploaded);
            childGridview.setAdapter(groupAdapter);
            childGridview.setTag(groupPosition);
            childGridview.setOnItemClickListener(this);
        } else {
            childGridview.setVisibility(View.GONE);
        }
        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This reads the group position stored on the grid in getChildView.
        int groupPosition = (Integer) parent.getTag();

        AnswerSheetItemBean.QuestionNumberListBean data = assignGroupBeanList.get(groupPosition).getQuestionNumberList().get(position);
        // Subject id "03" takes the question's group order, and other subjects take its number
        // name. getSubjectId() must not be null here.
        if (assignGroupBeanList.get(groupPosition).getSubjectId().equals("03")) {
            groupOrder = assignGroupBeanList.get(groupPosition).getQuestionNumberList().get(position).getGroupOrder();
        } else {
            groupOrder = assignGroupBeanList.get(groupPosition).getQuestionNumberList().get(position).getNumberName();
        }

        String questionId = assignGroupBeanList.get(groupPosition).getQuestionNumberList().get(position).getQuestionId();

        // The clicked cell carries its question bean in its tag for the callback.
        view.setTag(data);
        //获取前面大题的题目总数

        int befreNum = 0;

        // Counts only non-empty earlier lines. With lines of 3, 0 and 5 questions, tapping
        // position 2 in group 2 gives 3 + 0 + 2 = 5.
        for (int i = 0; i < groupPosition; i++) {
            List<AnswerSheetItemBean.QuestionNumberListBean> lists = assignGroupBeanList.get(i).getQuestionNumberList();
            //题目总数(去除空数组)
            if (!StringUtils.isEmpty(lists)) {
                befreNum = befreNum + lists.size();
            }
        }
        // The callback receives the view, the group, the position in the line, the flat index, the
        // order string and the question id.
        mCallback.clickItemView(view, (int) parent.getTag(), position, befreNum + position, groupOrder, questionId);


    }
}
