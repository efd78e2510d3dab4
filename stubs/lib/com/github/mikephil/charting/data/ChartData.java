/*
 * Stand-in for the MPAndroidChart 2.x API (no registry serves that library): only the members the
 * app calls. Not a renderer: the chart keeps what it is given and shows it as text.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.List;

/**
 * The x labels and the data sets whose entries point into them.
 */
public abstract class ChartData<T extends DataSet<?>> {
    private final List<String> xVals;
    private final List<T> dataSets;

    public ChartData(List<String> xVals, List<T> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public void setValueTextSize(float size) {
    }

    public void setValueTextColor(int color) {
    }

    public void setValueFormatter(PercentFormatter formatter) {
    }
}
