/*
 * Stand-in for the Android-PickerView 3.x TimePickerView API (no registry serves that library):
 * only the members the app calls. The platform's date picker dialog does the picking.
 */
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Context context;
    private final OnTimeSelectListener listener;
    private Calendar date = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        this.context = builder.context;
        this.listener = builder.listener;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    /**
     * Opens the picker on the set date and hands the picked date to the listener.
     */
    public void show() {
        new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, dayOfMonth);
            listener.onTimeSelect(picked.getTime(), view);
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * Which of year, month, day, hour, minute and second to pick; the platform dialog always
         * shows year, month and day.
         */
        public Builder setType(boolean[] type) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
