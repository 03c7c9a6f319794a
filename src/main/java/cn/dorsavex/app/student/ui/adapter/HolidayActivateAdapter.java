/*
 * Shows one image per holiday category, choosing the drawable from the item's subType and a lock
 * flag fixed at construction. bindView reuses the ViewHolder kept in a recycled view's tag or
 * inflates a new row. It then hands the holder to choosePic, which sets the _false or _true
 * variant of the knowledge, read or preview picture.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.HolidayCategoryTypeBean;
import cn.dorsavex.app.student.ui.base.BaseListAdapter;

import java.util.List;

public class HolidayActivateAdapter extends BaseListAdapter<HolidayCategoryTypeBean> {
    /**
     * Set once by the constructor and applied to every row: true selects the _false drawables,
     * false selects the _true drawables.
     */
    private boolean isLock = false;

    public HolidayActivateAdapter(Context context, List<HolidayCategoryTypeBean> list, boolean isLock) {
        super(context, list);
        this.isLock = isLock;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_holiday_activate, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HolidayCategoryTypeBean item = list.get(position);
        choosePic(item.getSubType(),holder);

        return convertView;
    }

    /**
     * A switch on a String throws NullPointerException when subType is null. Only 55, 56 and 61
     * are mapped; for example, locked with 56 gives holiday_read_false. Any other code leaves the
     * ImageView's current image unchanged.
     */
    private void choosePic(String subType, ViewHolder holder) {
        if (isLock) {
            switch (subType) {
                case "55":
                    holder.item.setImageResource(R.drawable.holiday_knowledge_false);
                    break;
                case "56":
                    holder.item.setImageResource(R.drawable.holiday_read_false);
                    break;
                case "61":
                    holder.item.setImageResource(R.drawable.holiday_preview_false);
                    break;
                default:
                    break;
            }
        }else {
            switch (subType) {
                case "55":
                    holder.item.setImageResource(R.drawable.holiday_knowledge_true);
                    break;
                case "56":
                    holder.item.setImageResource(R.drawable.holiday_read_true);
                    break;
                case "61":
                    holder.item.setImageResource(R.drawable.holiday_preview_true);
                    break;
                default:
                    break;
            }
        }
    }


    static class ViewHolder {

        @BindView(R.id.iv_item)
        ImageView item;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

}
