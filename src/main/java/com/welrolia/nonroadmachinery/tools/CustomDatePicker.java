package com.welrolia.nonroadmachinery.tools;

import android.content.Context;

import com.welrolia.nonroadmachinery.utils.DateFormatUtils;

/**
 * Date picker bounded by a begin and an end time. It keeps its range and options; the chosen time
 * goes to the Callback.
 */
public class CustomDatePicker {

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private Context context;
    private Callback callback;
    private final long beginTime;
    private final long endTime;
    private boolean cancelable = true;
    private boolean canShowPreciseTime;
    private boolean scrollLoop = true;
    private boolean canShowAnim = true;

    /**
     * The dates are "yyyy-MM-dd", optionally followed by " HH:mm".
     */
    public CustomDatePicker(Context context, Callback callback, String beginDateStr, String endDateStr) {
        this(context, callback, DateFormatUtils.str2Long(beginDateStr, true),
                DateFormatUtils.str2Long(endDateStr, true));
    }

    public CustomDatePicker(Context context, Callback callback, long beginTimestamp, long endTimestamp) {
        this.context = context;
        this.callback = callback;
        this.beginTime = beginTimestamp;
        this.endTime = endTimestamp;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        this.canShowPreciseTime = canShowPreciseTime;
    }

    public void setScrollLoop(boolean canLoop) {
        this.scrollLoop = canLoop;
    }

    public void setCanShowAnim(boolean canShowAnim) {
        this.canShowAnim = canShowAnim;
    }

    /**
     * Lets go of the context and the callback, so a destroyed view does not keep them.
     */
    public void onDestroy() {
        context = null;
        callback = null;
    }
}
