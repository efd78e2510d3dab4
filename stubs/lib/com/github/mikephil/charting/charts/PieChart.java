/*
 * Stand-in for the MPAndroidChart 2.x API (no registry serves that library): only the members the
 * app calls. Not a renderer: the chart keeps what it is given and shows it as text.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;

/**
 * The pie's look (hole, rotation, centre text, percentages) is accepted and not drawn.
 */
public class PieChart extends Chart {
    private final Legend legend = new Legend();

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Legend getLegend() {
        return legend;
    }

    public void setHoleColor(int color) {
    }

    public void setHoleRadius(float percent) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setDrawCenterText(boolean enabled) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
    }

    public void setRotationAngle(float angle) {
    }

    public void setDescriptionTextSize(float size) {
    }

    public void setCenterTextSizePixels(float sizePixels) {
    }

    public void setCenterTextSize(float size) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setUsePercentValues(boolean enabled) {
    }

    public void setCenterText(String text) {
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
    }
}
