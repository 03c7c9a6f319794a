/*
 * A demo screen that builds a 60-row, 5-column grid of TableProperties and hands it to a
 * TableLinearLayout with two fixed columns. Row 0 becomes the header and gets its own colours, and
 * rows 1 to 59 become body rows.
 */
package cn.dorsavex.app.student.ui.view.TableViews;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import cn.dorsavex.app.student.R;

import java.util.ArrayList;
import java.util.List;

public class TableLinearActivity extends Activity {
    TableLinearLayout table;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_linear);

        table= findViewById(R.id.table);
        initData();

    }

    /**
     * The outer list holds rows and each inner list holds columns. Row 0 is the header.
     */
    List<List<TableProperties>> lists = new ArrayList<>();

    void initData() {
        for (int i = 0; i <60; i++) {
            List<TableProperties> list = new ArrayList();
            for (int j = 0; j <5; j++) {
                TableProperties tableProperties = new TableProperties();
                tableProperties.setName(i + ":" + j);
                // Both the header and the first body row widen column 2 to ratio 40. Header widths
                // come from row 0 and body widths from row 1, so the two must agree for the
                // columns to line up.
                if (i == 0) {
                    if (j == 2) {
                        tableProperties.setName("啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊");
                        tableProperties.setwRatio(40);

                    }
                    tableProperties.setTvColor(ContextCompat.getColor(this, R.color.cD0021B));
                    tableProperties.setBgColor(ContextCompat.getColor(this, R.color.cf6f6f6));

                }else {
                    if (i == 1) {
                        if (j == 2) {
                            tableProperties.setName("啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊");
                            tableProperties.setwRatio(40);

                        }
                    }
                    tableProperties.setTvColor(ContextCompat.getColor(this, R.color.c0AC4FF));
                    tableProperties.setBgColor(ContextCompat.getColor(this, R.color.cFFFFFF));

                }
                list.add(tableProperties);

            }
            lists.add(list);
        }    //延迟500毫秒后设置适配器
        // getWidth() is read inside the posted runnable, half a second after onCreate, because it
        // returns 0 before the first layout pass. If it is still 0 at that point, addHead and
        // TableRecAdapter fall back to the display width.
        new Handler().postDelayed(() -> {
            TabDeployBean tabDeployBean = new TabDeployBean(
                    ContextCompat.getColor(TableLinearActivity.this, R.color.cf6f6f6),
                    ContextCompat.getColor(TableLinearActivity.this, R.color.cf6f6f6),
                    ContextCompat.getColor(TableLinearActivity.this, R.color.cFFFFFF),
                    ContextCompat.getColor(TableLinearActivity.this, R.color.ce8e8e8)
                    );
            table.setBaseTableAdapter(new TableDefaultAdapter(TableLinearActivity.this, lists, 2, tabDeployBean), table.getWidth());

        }, 500);

    }
}
