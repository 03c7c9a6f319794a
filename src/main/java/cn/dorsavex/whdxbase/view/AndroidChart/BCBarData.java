package cn.dorsavex.whdxbase.view.AndroidChart;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Bar data of BCBarChart: one or more series, grouped side by side when more than one.
 */
public class BCBarData extends BarData {

    public BCBarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }
}
