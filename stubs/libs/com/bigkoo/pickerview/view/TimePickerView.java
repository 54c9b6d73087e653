package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's TimePickerView (the library is not served here). show() opens
 * the framework's DatePickerDialog when year, month or day is picked, then its TimePickerDialog
 * (24-hour) when hours or minutes are picked, and reports the time once the last one is
 * confirmed. What is not picked (seconds, always) keeps the start time's value.
 */
public class TimePickerView {

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private final boolean[] mType;
    private final Calendar mTime;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar start) {
        mContext = context;
        mListener = listener;
        mType = type;
        mTime = start;
    }

    public void show() {
        if (mType[0] || mType[1] || mType[2]) {
            showDate();
        } else if (mType[3] || mType[4]) {
            showTime();
        }
    }

    private void showDate() {
        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mTime.set(year, month, dayOfMonth);
                if (mType[3] || mType[4]) {
                    showTime();
                } else {
                    mListener.onTimeSelect(mTime.getTime(), null);
                }
            }
        }, mTime.get(Calendar.YEAR), mTime.get(Calendar.MONTH), mTime.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showTime() {
        new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                mTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                mTime.set(Calendar.MINUTE, minute);
                mListener.onTimeSelect(mTime.getTime(), null);
            }
        }, mTime.get(Calendar.HOUR_OF_DAY), mTime.get(Calendar.MINUTE), true).show();
    }
}
