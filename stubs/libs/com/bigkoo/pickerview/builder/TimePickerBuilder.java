package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's TimePickerBuilder (the library is not served here), building a
 * {@link TimePickerView} over the framework's date and time pickers.
 */
public class TimePickerBuilder {

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private boolean[] mType = new boolean[]{true, true, true, false, false, false};
    private Calendar mDate;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * @param type which of year, month, day, hours, minutes, seconds are picked
     */
    public TimePickerBuilder setType(boolean[] type) {
        mType = type;
        return this;
    }

    /** The time the pickers start at; now if not set. */
    public TimePickerBuilder setDate(Calendar date) {
        mDate = date;
        return this;
    }

    public TimePickerView build() {
        Calendar start = Calendar.getInstance();
        if (mDate != null) {
            start.setTimeInMillis(mDate.getTimeInMillis());
        }
        return new TimePickerView(mContext, mListener, mType, start);
    }
}
