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
 * Counter with − and + buttons for choosing how many of a stock item to take. The amount starts at
 * 0 or the count given by setCount and stays between 0 and the stock given by setGoods_storage;
 * every change made with the buttons is reported to the listener.
 */
public class AmountView extends LinearLayout {

    /**
     * Receives the new amount after each − or + tap that changed it.
     */
    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    private int amount = 0;
    private int goodsStorage = 0;
    private OnAmountChangeListener onAmountChangeListener;
    private final TextView tvAmount;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AmountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        tvAmount = findViewById(R.id.amount_num);
        findViewById(R.id.amount_decrease).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (amount > 0) {
                    setAmount(amount - 1);
                }
            }
        });
        findViewById(R.id.amount_increase).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (amount < goodsStorage) {
                    setAmount(amount + 1);
                }
            }
        });
    }

    /**
     * @param goodsStorage the stock available, the highest amount that can be chosen
     */
    public void setGoods_storage(int goodsStorage) {
        this.goodsStorage = goodsStorage;
    }

    /**
     * Shows the amount without telling the listener.
     */
    public void setCount(int amount) {
        this.amount = amount;
        tvAmount.setText(String.valueOf(amount));
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.onAmountChangeListener = onAmountChangeListener;
    }

    private void setAmount(int amount) {
        this.amount = amount;
        tvAmount.setText(String.valueOf(amount));
        if (onAmountChangeListener != null) {
            onAmountChangeListener.onAmountChange(this, amount);
        }
    }
}
