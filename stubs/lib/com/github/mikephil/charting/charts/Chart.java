/*
 * Stand-in for the MPAndroidChart 2.x API (no registry serves that library): only the members the
 * app calls. Not a renderer: the chart keeps what it is given and shows it as text.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/**
 * Shows its description and then one line per entry: the x label of the entry and its value.
 */
public abstract class Chart extends TextView {
    private String description = "";
    private ChartData<?> data;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDescription(String description) {
        this.description = description;
        show();
    }

    public void setData(ChartData<?> data) {
        this.data = data;
        show();
    }

    public ChartData<?> getData() {
        return data;
    }

    private void show() {
        StringBuilder text = new StringBuilder(description);
        if (data != null) {
            for (DataSet<?> set : data.getDataSets()) {
                for (Entry entry : set.getEntries()) {
                    text.append('\n').append(data.getXVals().get(entry.getXIndex()).trim())
                            .append(": ").append(Math.round(entry.getVal()));
                }
            }
        }
        setText(text);
    }
}
