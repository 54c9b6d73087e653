package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's PoiSearch (the SDK needs an outside service): a keyword
 * search over {@link PlaceData}'s file (see {@link PlaceData#matches}), in the file's order, paged
 * by the query (page numbers from 1). The result comes on the main thread: code 1000 with the
 * page; as the SDK does on an error, no result (null) with 1901 for an empty keyword and 1900 when
 * the file cannot be read.
 */
public class PoiSearch {

    private static final String TAG = "PoiSearch";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Query mQuery;
    private OnPoiSearchListener mListener;

    /** Receives the results. */
    public interface OnPoiSearchListener {

        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** What to search for. */
    public static class Query {

        private final String mQueryString;
        private final String mCategory;
        private int mPageSize = 20;
        private int mPageNum = 1;

        /**
         * @param query    the keyword
         * @param category POI type codes; the stand-in's places have none, so it is not used
         */
        public Query(String query, String category) {
            mQueryString = query;
            mCategory = category;
        }

        public String getQueryString() {
            return mQueryString;
        }

        public String getCategory() {
            return mCategory;
        }

        public void setPageSize(int pageSize) {
            mPageSize = pageSize;
        }

        public int getPageSize() {
            return mPageSize;
        }

        public void setPageNum(int pageNum) {
            mPageNum = pageNum;
        }

        public int getPageNum() {
            return mPageNum;
        }
    }

    public PoiSearch(Context context, Query query) throws AMapException {
        mQuery = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public void searchPOIAsyn() {
        final Query query = mQuery;
        ArrayList<PoiItem> page = new ArrayList<>();
        int pageCount = 0;
        int code = AMapException.CODE_AMAP_SUCCESS;
        String keyword = query.getQueryString() == null ? "" : query.getQueryString().trim();
        if (keyword.isEmpty()) {
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        } else {
            try {
                List<PlaceData.Place> found = new ArrayList<>();
                for (PlaceData.Place place : PlaceData.places()) {
                    if (PlaceData.matches(place, keyword)) {
                        found.add(place);
                    }
                }
                int size = Math.max(1, query.getPageSize());
                pageCount = (found.size() + size - 1) / size;
                int from = (Math.max(1, query.getPageNum()) - 1) * size;
                for (int i = from; i < found.size() && i < from + size; i++) {
                    PlaceData.Place place = found.get(i);
                    page.add(new PoiItem(place.id, new LatLonPoint(place.lat, place.lng), place.name, place.address));
                }
            } catch (IOException e) {
                Log.e(TAG, "POI search failed", e);
                code = AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR;
            }
        }
        final PoiResult result = code == AMapException.CODE_AMAP_SUCCESS ? new PoiResult(query, page, pageCount) : null;
        final int rCode = code;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onPoiSearched(result, rCode);
                }
            }
        });
    }
}
