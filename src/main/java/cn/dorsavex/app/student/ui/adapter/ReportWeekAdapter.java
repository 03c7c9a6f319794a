/*
 * Lists weekly homework reports. Each row is titled with its start and end dates, and tapping it
 * opens the matching H5 report page. getView reuses the recycled row's holder from the tag,
 * formats both dates through newDateFormat, and attaches a fresh click listener that builds the
 * report URL from the app's UUID and the row's id. The context must be a BaseActivity, because the
 * click handler casts it to open the next screen.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.ReportWeekListBean;
import cn.dorsavex.app.student.library.widget.XItem;
import cn.dorsavex.app.student.net.API;
import cn.dorsavex.app.student.ui.activity.item_worktest.h5report.H5ReportFirstLevelActivity;
import cn.dorsavex.app.student.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ReportWeekAdapter extends BaseAdapter {

    private Context mContext;
    private List<ReportWeekListBean.ListBean> list = new ArrayList<>();

    public ReportWeekAdapter(Context context, List<ReportWeekListBean.ListBean> mList) {
        mContext = context;
        list = mList;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        final ReportWeekListBean.ListBean mContent = list.get(position);
        final ViewHolder finalViewHolder;
        if(convertView == null){
            finalViewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.report_week_list_adapter,null);
            finalViewHolder.tvItem = (XItem) view.findViewById(R.id.choose_item);
            finalViewHolder.tvItemTitle = (TextView) view.findViewById(R.id.set_item_title);
            view.setTag(finalViewHolder);
        }else {
            finalViewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        String startTime = newDateFormat(mContent.getStartDate());
        String endTime = newDateFormat(mContent.getEndDate());
        finalViewHolder.tvItem.setItemTitle(startTime+"——"+endTime+"作业周报");
        finalViewHolder.tvItem.setItemTitleColor(mContext.getResources().getColor(R.color.c333333));
        finalViewHolder.tvItemTitle.setMaxLines(1);
        // A new listener is set on each bind, so a recycled row opens the report of the item it
        // now shows rather than its previous one.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                String url = String.format(API.H5_WEEK_DATA, MyApplication.getUUID());
                bundle.putString("title", finalViewHolder.tvItem.getItemTitleString());
                bundle.putString("url", url);
                // Putting under the same key replaces the value just stored, so the opened screen
                // receives the URL with the id appended.
                bundle.putString("url", url+"&id="+mContent.getId());
                ((BaseActivity)mContext).openActivity(H5ReportFirstLevelActivity.class, bundle);
            }
        });
        return view;
    }

    public String newDateFormat(String timeStr) {
        // Takes the two characters after the first dash as the month, then skips one separator and
        // takes the next two as the day. Input must therefore be year-month-day with two-digit
        // fields. parseInt drops leading zeros, so month text 03 becomes 3.
        String monthStr = timeStr.substring(timeStr.indexOf("-")+1, timeStr.indexOf("-")+3);
        String dayStr = timeStr.substring(timeStr.indexOf("-")+4,timeStr.indexOf("-")+6);
        int month = 0;
        int day = 0;
        try {
            month = Integer.parseInt(monthStr);
            day = Integer.parseInt(dayStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return month+"月"+day+"日";
    }

    static final class ViewHolder {
        XItem tvItem;
        TextView tvItemTitle;
    }
}
