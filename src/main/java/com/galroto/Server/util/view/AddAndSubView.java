/*
 * A counter view inflated from view_add_and_sub. Its − and + taps check the bounds and then go
 * through changeCount, which shows the new value through setCount and then tells the listener. A
 * call to setCount alone only updates the field and the text. The bounds are read at tap time, so
 * setMinNum and setMaxNum can be called in any order. Neither of them moves a count that is
 * already outside the new range.
 */
package com.galroto.Server.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galroto.Server.R;

/**
 * Counter with − and + buttons between a minimum and a maximum, starting from the count given by
 * setCount. Every change made with the buttons is reported to the listener.
 */
public class AddAndSubView extends LinearLayout {

    /**
     * Receives the new count after each − or + tap that changed it.
     */
    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    private int count = 0;
    private int minNum = 0;
    /**
     * Integer.MAX_VALUE means there is no upper bound until setMaxNum is called. The plus tap
     * checks count < maxNum first, so count + 1 cannot overflow.
     */
    private int maxNum = Integer.MAX_VALUE;
    private OnAmountChangeListener onAmountChangeListener;
    private final TextView tvCount;

    public AddAndSubView(Context context) {
        this(context, null);
    }

    public AddAndSubView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddAndSubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_add_and_sub, this);
        tvCount = findViewById(R.id.add_sub_count);
        findViewById(R.id.add_sub_minus).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap at the bound changes nothing and reports nothing. For example, with minNum
                // 1 and count 1, the minus tap is ignored and no callback fires.
                if (count > minNum) {
                    changeCount(count - 1);
                }
            }
        });
        findViewById(R.id.add_sub_plus).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count < maxNum) {
                    changeCount(count + 1);
                }
            }
        });
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    /**
     * Shows the count without telling the listener.
     */
    public void setCount(int count) {
        // No clamping happens here. With minNum 2, setCount(0) shows 0, minus then stays blocked
        // and plus raises the count.
        this.count = count;
        tvCount.setText(String.valueOf(count));
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.onAmountChangeListener = onAmountChangeListener;
    }

    private void changeCount(int count) {
        setCount(count);
        // The listener is optional and may be null.
        if (onAmountChangeListener != null) {
            onAmountChangeListener.onAmountChange(this, count);
        }
    }
}
