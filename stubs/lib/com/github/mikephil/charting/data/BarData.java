/*
 * Stand-in for the MPAndroidChart 2.x API (no registry serves that library): only the members the
 * app calls. Not a renderer: the chart keeps what it is given and shows it as text.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {

    public BarData(List<String> xVals, List<BarDataSet> dataSets) {
        super(xVals, dataSets);
    }
}
