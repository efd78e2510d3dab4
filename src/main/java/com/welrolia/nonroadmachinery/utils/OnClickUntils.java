package com.welrolia.nonroadmachinery.utils;

public class OnClickUntils {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * True when this click is not a repeat of one less than a second ago; only such clicks count.
     */
    public static synchronized boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        boolean flag = curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME;
        if (flag) {
            lastClickTime = curClickTime;
        }
        return flag;
    }
}
