package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's Inputtips (the SDK needs an outside service): tips for the
 * query's keyword from {@link PlaceData}'s file (see {@link PlaceData#matches}), delivered on the
 * main thread with code 1000; code 1901 (and no tips) for an empty keyword, 1900 when the file
 * cannot be read.
 */
public class Inputtips {

    private static final String TAG = "Inputtips";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final InputtipsQuery mQuery;
    private InputtipsListener mListener;

    /** Receives the tips. */
    public interface InputtipsListener {

        void onGetInputtips(List<Tip> tipList, int rCode);
    }

    public Inputtips(Context context, InputtipsQuery query) {
        mQuery = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        mListener = listener;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<>();
        int code = AMapException.CODE_AMAP_SUCCESS;
        String keyword = mQuery.getKeyword() == null ? "" : mQuery.getKeyword().trim();
        if (keyword.isEmpty()) {
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        } else {
            try {
                for (PlaceData.Place place : PlaceData.places()) {
                    if (PlaceData.matches(place, keyword)) {
                        tips.add(new Tip(place.id, place.name, place.address, PlaceData.PROVINCE + PlaceData.CITY
                                + place.district, new LatLonPoint(place.lat, place.lng)));
                    }
                }
            } catch (IOException e) {
                Log.e(TAG, "input tips failed", e);
                code = AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR;
            }
        }
        final int rCode = code;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetInputtips(tips, rCode);
                }
            }
        });
    }
}
