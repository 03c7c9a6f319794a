/*
 * Drives an expandable list in which each VideoListTitle is a group with its title as the header.
 * Every group has exactly one child row, which holds a GridView of that group's videos through a
 * VideoItemGridAdapter. getChildView stores the group position on the grid's tag, and onItemClick
 * reads it back to report group and item position to the optional Callback.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.TextView;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.VideoListBean;
import cn.dorsavex.app.student.bean.VideoListTitle;

import java.util.ArrayList;
import java.util.List;

public class VideoListExpdListAdapter extends BaseExpandableListAdapter implements View.OnClickListener, AdapterView.OnItemClickListener {
    public List<VideoListTitle> assignGroupBeanList = new ArrayList<VideoListTitle>();
    Context context;
    VideoItemGridAdapter groupAdapter;
    List<VideoListBean> videoListBeen = new ArrayList<>();
    /**
     * When this stays null, grid item clicks are ignored.
     */
    private VideoListExpdListAdapter.Callback mCallback;

    public VideoListExpdListAdapter(Context context, List<VideoListTitle> assignGroupBeen) {
        this.context = context;
        this.assignGroupBeanList = assignGroupBeen;
    }

    public VideoListExpdListAdapter(Context context, List<VideoListTitle> assignGroupBeen, VideoListExpdListAdapter.Callback mCallback) {
        this.context = context;
        this.assignGroupBeanList = assignGroupBeen;
        this.mCallback = mCallback;
    }

    /**
     * Only replaces the reference; it does not call notifyDataSetChanged itself.
     */
    public void setList(List<VideoListTitle> list) {
        assignGroupBeanList = list;
    }

    @Override
    public int getGroupCount() {
        return assignGroupBeanList.size();
    }

    @Override
    public Object getGroup(int i) {
        return assignGroupBeanList.get(i);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // childPosition is ignored and the group's whole video list is returned, matching the
        // single child per group.
        return assignGroupBeanList.get(groupPosition).getVideoListBeen();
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
        //convertView在刚开始是为空
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.videolist_group_parent_item, null);
        }
        // Both tags are keyed by layout ids; a group view gets child index -1, while child views
        // get their real index.
        convertView.setTag(R.layout.videolist_group_parent_item, groupPosition);
        convertView.setTag(R.layout.videolist_group_child_item, -1);
        TextView tv = (TextView) convertView.findViewById(R.id.vl_parent_title);
        tv.setText(assignGroupBeanList.get(groupPosition).getTitle());
        videoListBeen = assignGroupBeanList.get(groupPosition).getVideoListBeen();
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.videolist_group_child_item, null);
        }
        convertView.setTag(R.layout.videolist_group_parent_item, groupPosition);
        convertView.setTag(R.layout.videolist_group_child_item, childPosition);

        GridView gridView;
        TextView tv;
        gridView = convertView.findViewById(R.id.vl_child_gridview_group);
        tv = (TextView) convertView.findViewById(R.id.grid_empty);
        // A new grid adapter is built for every child bind, so groupAdapter only refers to the
        // most recently bound group.
        groupAdapter = new VideoItemGridAdapter(context, assignGroupBeanList.get(groupPosition).getVideoListBeen());
        gridView.setAdapter(groupAdapter);
        gridView.setEmptyView(tv);
        // the group position is read back in onItemClick
        gridView.setTag(groupPosition);
        gridView.setOnItemClickListener(this);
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
    public int getChildrenCount(int groupPosition) {
        // A fixed count of 1 makes each group expand to one row, the grid, however many videos it
        // has.
        return 1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mCallback == null) {
            return;
        }
        // parent is the GridView whose tag getChildView set to an Integer group position; position
        // is the video's index within that group.
        mCallback.clickGroupGridView(parent, (int) parent.getTag(), position);
    }

    /**
     * The callback is given the grid view, the group index, and the tapped video's index within
     * that group.
     */
    public interface Callback {
        void clickGroupGridView(View view, int groupPosition, int childPosition);

    }
}
