/*
 * Fills every header and body cell from one layout, whose TextView tv shows the cell's name, text
 * colour and background colour. Header cells are inflated and filled in one call. Body cells are
 * inflated empty and filled later, so RecyclerView can reuse them across rows.
 */
package cn.dorsavex.app.student.ui.view.TableViews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.dorsavex.app.student.R;

import java.util.List;

public class TableDefaultAdapter extends TableLinearLayout.BaseTableAdapter {

    Context context;

    public TableDefaultAdapter(Context context, List<List<TableProperties>> lists, int fixedColumn, TabDeployBean tabDeployBean) {
        super(lists, fixedColumn, tabDeployBean);
        this.context = context;
    }

    @Override
    public View setHeadCellView(TableProperties tableProperties, int columnPosition) {
        View headView = LayoutInflater.from(context).inflate(R.layout.tab_item_hui, null);
        TextView textView = headView.findViewById(R.id.tv);
        textView.setLayoutParams(textView.getLayoutParams());
        textView.setText(tableProperties.getName());
        textView.setTextColor(tableProperties.getTvColor());
        textView.setBackgroundColor(tableProperties.getBgColor());
        return headView;
    }

    @Override
    public View getBodyCellItemView(int i) {
        // The view type is ignored, so every column gets the same empty cell.
        return LayoutInflater.from(context).inflate(R.layout.tab_item_hui, null);
    }

    @Override
    public void setBodyCellDataView(TableProperties tableProperties, int i, int i1, View view) {

        TextView textView = view.findViewById(R.id.tv);
        textView.setLayoutParams(textView.getLayoutParams());
        textView.setText(tableProperties.getName());
        textView.setTextColor(tableProperties.getTvColor());
        textView.setBackgroundColor(tableProperties.getBgColor());

    }
}
