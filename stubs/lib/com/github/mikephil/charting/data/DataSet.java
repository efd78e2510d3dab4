/*
 * Stand-in for the MPAndroidChart 2.x API (no registry serves that library): only the members the
 * app calls. Not a renderer: the chart keeps what it is given and shows it as text.
 */
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * A labelled list of entries; colours and text styles are accepted and not drawn.
 */
public abstract class DataSet<T extends Entry> {
    private final List<T> entries;

    public DataSet(List<T> entries, String label) {
        this.entries = entries;
    }

    public List<T> getEntries() {
        return entries;
    }

    public void setColors(int[] colors) {
    }

    public void setColors(List<Integer> colors) {
    }

    public void setValueTextSize(float size) {
    }

    public void setValueTextColor(int color) {
    }
}
