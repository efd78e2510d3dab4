/*
 * Stand-in for the MPAndroidChart 2.x API (no registry serves that library): only the members the
 * app calls. Not a renderer: the chart keeps what it is given and shows it as text.
 */
package com.github.mikephil.charting.data;

/**
 * A value and the index of its x label.
 */
public class Entry {
    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
