package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Stand-in for Android-PickerView's OnTimeSelectListener (the library is not served here).
 */
public interface OnTimeSelectListener {

    /**
     * @param date the picked time
     * @param v    the view the picker was shown for; null here
     */
    void onTimeSelect(Date date, View v);
}
