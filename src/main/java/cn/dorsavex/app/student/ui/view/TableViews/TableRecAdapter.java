/*
 * A RecyclerView adapter that draws one side of the table body, one row per inner list, with cells
 * created and filled through the shared BaseTableAdapter. onCreateViewHolder builds a row of cells
 * and 1 px dividers and records them in a map keyed by kind and column. onBindViewHolder looks
 * each cell up in that map and passes it to setBodyCellDataView. fixedColumn is this side's column
 * offset.
 */
package cn.dorsavex.app.student.ui.view.TableViews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorsavex.app.student.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableRecAdapter extends RecyclerView.Adapter<TableRecAdapter.MyHolder> {
    List<List<TableProperties>> lists;
    Context context;
    TableLinearLayout.BaseTableAdapter baseTableAdapter;
    int fixedColumn;
    int maxW;
    int dataSize;

    public TableRecAdapter(List<List<TableProperties>> lists, Context context, TableLinearLayout.BaseTableAdapter baseTableAdapter, int fixedColumn, int maxW, int dataSize) {
        this.lists = lists;
        this.context = context;
        this.baseTableAdapter = baseTableAdapter;
        this.fixedColumn = fixedColumn;
        this.maxW = maxW;
        this.dataSize = dataSize;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder gets the same layout, built from the column count and width ratios of the
        // first row of this list. All rows must therefore have as many columns as that row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_table_row_all, null);
        LinearLayout lin_all = view.findViewById(R.id.lin_all);
        lin_all.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParamsLine = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);

        Map<String, View> viewListMap = new HashMap<>();
        //获取窗口对象
        //获取屏幕尺寸
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // A maxW of 0 or less falls back to the display width, as in TableLinearLayout.addHead.
        if (maxW <= 0) {
            maxW = width;
        }

        // lists.get(0) does not throw here, because RecyclerView creates holders only when
        // getItemCount is above 0, and that is not the case for an empty left side.
        for (int j = 0; j < lists.get(0).size(); j++) {
            View lin = new View(context);//竖的线
            lin.setBackgroundColor(baseTableAdapter.tabDeployBean.bodyLinLRColor);
            View itemView = baseTableAdapter.getBodyCellItemView(fixedColumn + j);

            int vieww = 0;
            // Only the first column of the whole table gets a left divider, so its cell is 2 px
            // narrower than vieww. Every other cell is 1 px narrower, to make room for its right
            // divider.
            if (j == 0 && fixedColumn == 0) {
                View linLeft = new View(context);//第一列左边竖的线
                linLeft.setLayoutParams(layoutParamsLine);
                linLeft.setBackgroundColor(baseTableAdapter.tabDeployBean.bodyLinLRColor);
                lin_all.addView(linLeft);
                viewListMap.put(1 + "" + j, linLeft);
                vieww = maxW * lists.get(0).get(j).getwRatio() / 100;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(vieww - 2, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(layoutParams);

            } else {
                vieww = maxW * lists.get(0).get(j).getwRatio() / 100;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(vieww - 1, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(layoutParams);

            }
            lin_all.addView(itemView);
            // Each key joins a kind and a column: 1 is the left divider, 2 the cell and 3 the
            // right divider. For example, "23" is the cell in local column 3.
            viewListMap.put(2 + "" + j, itemView);
            lin.setLayoutParams(layoutParamsLine);
            viewListMap.put(3 + "" + j, lin);

            lin_all.addView(lin);

        }


        return new MyHolder(view, viewListMap);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Cells are looked up by local column j, but the callback gets fixedColumn + j and
        // position + 1, so it sees coordinates in the full table, where row 0 is the header.
        for (int j = 0; j < lists.get(position).size(); j++) {
            baseTableAdapter.setBodyCellDataView(lists.get(position).get(j),
                    fixedColumn + j, position + 1, (holder.viewMap.get(2 + "" + j)));

        }
        // Only bottom_lin is coloured here. top_lin keeps whatever its layout sets.
        holder.bottom_lin.setBackgroundColor(baseTableAdapter.tabDeployBean.bodyLinTBColor);
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Each holder keeps its own viewMap, since every created row has its own cell and divider
     * views.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        View top_lin;
        View bottom_lin;
        Map<String, View> viewMap;

        public MyHolder(@NonNull View itemView, Map<String, View> viewMap) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.lin_all);
            top_lin = itemView.findViewById(R.id.top_lin);
            bottom_lin = itemView.findViewById(R.id.bottom_lin);
            this.viewMap = viewMap;
        }
    }
}
