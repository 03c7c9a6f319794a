/*
 * Lays out a table with a header row and body rows, splitting the columns into a fixed left block
 * and a horizontally scrolling right block. setBaseTableAdapter stores the adapter and calls
 * dataBinView, which splits the rows, builds the header and gives each side its own
 * TableRecAdapter. The right header and the right body sit in two MonitorHorizontalScrollViews
 * whose listeners scroll each other, so they move as one. A column's pixel width is maxW times its
 * width ratio over 100.
 */
package cn.dorsavex.app.student.ui.view.TableViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorsavex.app.student.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableLinearLayout extends LinearLayout {
    Context context;

    LinearLayout lin_head_left, lin_head_right;
    MonitorHorizontalScrollView scro_head_right;
    NestedScrollView scro_data_all;
    RecyclerView rel_data_left;
    MonitorHorizontalScrollView hors_data_right;
    RecyclerView rec_data_right;

    public TableLinearLayout(Context context) {
        super(context);
        initView(context);

    }

    public TableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View mv_view = View.inflate(context, R.layout.table_lin_layout, this);
        lin_head_left = mv_view.findViewById(R.id.lin_head_left);
        lin_head_right = mv_view.findViewById(R.id.lin_head_right);
        scro_head_right = mv_view.findViewById(R.id.scro_head_right);
        scro_data_all = mv_view.findViewById(R.id.scro_data_all);
        rel_data_left = mv_view.findViewById(R.id.rel_data_left);
        hors_data_right = mv_view.findViewById(R.id.hors_data_right);
        rec_data_right = mv_view.findViewById(R.id.rec_data_right);
        // Each scroll view mirrors the other. View.scrollTo reports a change only when the offset
        // actually differs, so the echo stops once both views match.
        scro_head_right.setScrollViewListener(new MonitorHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hors_data_right.scrollTo(l, t);
            }
        });
        hors_data_right.setScrollViewListener(new MonitorHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                scro_head_right.scrollTo(l, t);

            }
        });


    }

    /**
     * The total width the ratios are taken from. A value of 0 or less means the display width is
     * used, and addHead writes that width back here.
     */
    int maxW;
    List<List<TableProperties>> lists = new ArrayList<>();
    /**
     * Body rows cut at fixedColumn: listsL holds the fixed columns and listsR the rest. Neither
     * includes header row 0.
     */
    List<List<TableProperties>> listsL = new ArrayList<>();
    List<List<TableProperties>> listsR = new ArrayList<>();
    int fixedColumn = 0;

    /**
     * Rebuilds listsL and listsR from lists. Example: 60 rows of 5 with fixedColumn 2 give 59 rows
     * of 2 on the left and 59 rows of 3 on the right. A row whose side is empty is dropped, so
     * with fixedColumn 0 listsL stays empty and the left list shows nothing.
     */
    public void setData(List<List<TableProperties>> lists, int fixedColumn) {
        this.fixedColumn = fixedColumn;
        listsL.clear();
        listsR.clear();
        this.lists = lists;
        for (int i = 1; i < lists.size(); i++) {
            List<TableProperties> listl = new ArrayList<>();
            List<TableProperties> listr = new ArrayList<>();
            for (int k = 0; k < lists.get(i).size(); k++) {
                if (k < fixedColumn) {
                    listl.add(lists.get(i).get(k));
                } else {
                    listr.add(lists.get(i).get(k));
                }
            }
            if (listl.size() > 0) {
                listsL.add(listl);
            }
            if (listr.size() > 0) {
                listsR.add(listr);
            }


        }


    }

    BaseTableAdapter baseTableAdapter;

    private void dataBinView() {
        // setData must run first, because addHead reads lists and fixedColumn.
        setData(baseTableAdapter.lists, baseTableAdapter.fixedColumn);
        lin_head_left.removeAllViews();
        lin_head_right.removeAllViews();
        // addHead also replaces a maxW of 0 or less with the display width. It therefore runs
        // before the row adapters are built with maxW.
        addHead();
        rel_data_left.setLayoutManager(new LinearLayoutManager(context));
        // The left adapter gets column offset 0 and the right one gets fixedColumn, so cell
        // callbacks receive absolute column indexes. lists.size() counts the header row too.
        rel_data_left.setAdapter(new TableRecAdapter(listsL, context, baseTableAdapter, 0,
                maxW, lists.size()));
        rec_data_right.setLayoutManager(new LinearLayoutManager(context));
        rec_data_right.setAdapter(new TableRecAdapter(listsR, context, baseTableAdapter, fixedColumn, maxW, lists.size()));
        // With nested scrolling off, neither list dispatches its scroll to a nested-scrolling
        // parent.
        rel_data_left.setNestedScrollingEnabled(false);
        rec_data_right.setNestedScrollingEnabled(false);


    }

    /**
     * Builds the header as two rows inflated from item_table_row_all: columns before fixedColumn
     * go into headViewL and the rest into headViewR. lists must hold at least row 0, or
     * lists.get(0) throws.
     */
    private void addHead() {
        lin_head_left.removeAllViews();
        lin_head_right.removeAllViews();

        View headViewL = LayoutInflater.from(context).inflate(R.layout.item_table_row_all, null);
        View headViewR = LayoutInflater.from(context).inflate(R.layout.item_table_row_all, null);
        headViewL.findViewById(R.id.bottom_lin).setVisibility(View.VISIBLE);
        headViewR.findViewById(R.id.bottom_lin).setVisibility(View.VISIBLE);
        headViewL.findViewById(R.id.bottom_lin).setBackgroundColor(baseTableAdapter.tabDeployBean.headLinTBColor);
        headViewL.findViewById(R.id.top_lin).setBackgroundColor(baseTableAdapter.tabDeployBean.headLinTBColor);
        headViewR.findViewById(R.id.top_lin).setBackgroundColor(baseTableAdapter.tabDeployBean.headLinTBColor);
        headViewR.findViewById(R.id.bottom_lin).setBackgroundColor(baseTableAdapter.tabDeployBean.headLinTBColor);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        if (maxW <= 0) {
            maxW = width;
        }
        int vieww = 0;
        for (int j = 0; j < lists.get(0).size(); j++) {
            LinearLayout.LayoutParams layoutParamsLine = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
            LinearLayout ll;
            if (j < fixedColumn) {
                ll = headViewL.findViewById(R.id.lin_all);
            } else {
                ll = headViewR.findViewById(R.id.lin_all);
            }
            ll.setOrientation(LinearLayout.HORIZONTAL);
            Map<String, View> viewMap = new HashMap<>();
            //每一列右边的分割线
            View lin = new View(context);
            lin.setBackgroundColor(baseTableAdapter.tabDeployBean.headLinLRColor);
            View headView = baseTableAdapter.setHeadCellView(lists.get(0).get(j), j);
            // Column 0 also gets a 1 px divider on its left, so its cell is vieww - 2 wide. Every
            // other cell is vieww - 1, leaving room for its right divider. With maxW 1080 and
            // ratio 40, vieww is 432, the cells are 430 or 431 px, and each column still spans 432
            // px.
            if (j == 0) {
                View lin2 = new View(context);
                lin2.setLayoutParams(layoutParamsLine);
                lin2.setBackgroundColor(baseTableAdapter.tabDeployBean.headLinLRColor);
                ll.addView(lin2);
                viewMap.put(1 + "" + j, lin2);
                vieww = maxW * lists.get(0).get(j).getwRatio() / 100;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(vieww - 2, ViewGroup.LayoutParams.WRAP_CONTENT);
                headView.setLayoutParams(layoutParams);
                ll.addView(headView);
            } else {
                vieww = maxW * lists.get(0).get(j).getwRatio() / 100;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(vieww - 1, ViewGroup.LayoutParams.WRAP_CONTENT);
                headView.setLayoutParams(layoutParams);
                ll.addView(headView);
            }

            viewMap.put(2 + "" + j, headView);
            lin.setLayoutParams(layoutParamsLine);
            viewMap.put(3 + "" + j, lin);
            ll.addView(lin);
        }
        if (fixedColumn > 0) {

            lin_head_left.addView(headViewL);
        }
        lin_head_right.addView(headViewR);

    }

    public BaseTableAdapter getBaseTableAdapter() {
        return baseTableAdapter;
    }

    /**
     * A null adapter is ignored and the current adapter and views stay as they are.
     */
    public void setBaseTableAdapter(BaseTableAdapter baseTableAdapter) {
        if (baseTableAdapter != null) {
            this.baseTableAdapter = baseTableAdapter;
            dataBinView();
        }
    }

    /**
     * maxW is stored before binding, because dataBinView passes it to the header and to both row
     * adapters.
     */
    public void setBaseTableAdapter(BaseTableAdapter baseTableAdapter, int maxW) {
        this.maxW = maxW;
        setBaseTableAdapter(baseTableAdapter);
    }

    /**
     * Supplies the table data and the cell views. lists.get(0) is the header row. Body callbacks
     * receive absolute column indexes and row numbers that count the first body row as 1.
     */
    public static abstract class BaseTableAdapter {

        public List<List<TableProperties>> lists;
        public int fixedColumn;
        public TabDeployBean tabDeployBean;

        public BaseTableAdapter(List<List<TableProperties>> lists, int fixedColumn, TabDeployBean tabDeployBean) {
            this.lists = lists;
            // A negative fixedColumn is clamped to 0, which means no fixed columns.
            this.fixedColumn = fixedColumn > 0 ? fixedColumn : 0;
            this.tabDeployBean = tabDeployBean;
        }

        public abstract View setHeadCellView(TableProperties tableProperties, int columnPosition);

        /**
         * Called once per column whenever a row view is created. TableRecAdapter passes the
         * absolute column index as viewType.
         */
        public abstract View getBodyCellItemView(int viewType);

        public abstract void setBodyCellDataView(TableProperties tableProperties, int columnPosition, int rowPosition, View convertView);
    }
}
