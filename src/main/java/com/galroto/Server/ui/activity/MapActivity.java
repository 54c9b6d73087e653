/*
 * Lets the user pick an address on an AMap map and sends it back over EventBus. A single
 * high-accuracy location fix, or a tap on the map, is turned into an address by an asynchronous
 * reverse geocode. That address is then run as a keyword POI search, and the results fill a
 * selectable list; the first entry becomes the current choice and the camera target. The fields
 * address, lat and lng hold the current choice: search results, list taps and map taps all
 * overwrite them, and the confirm button posts whatever they hold at that moment.
 */
package com.galroto.Server.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.galroto.Server.R;
import com.galroto.Server.base.BaseActivity;
import com.galroto.Server.bean.EventBusMsgEntity;
import com.galroto.Server.bean.TestBean;
import com.galroto.Server.ui.adapter.AddressListAdapter;
import com.galroto.Server.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own location source, location listener, map-click listener and callback for the
 * geocode, POI and input-tip searches, so each asynchronous result comes back to a method of this
 * activity.
 */
public class MapActivity extends BaseActivity implements LocationSource,
        AMapLocationListener,
        AMap.OnMapClickListener,
        GeocodeSearch.OnGeocodeSearchListener,
        PoiSearch.OnPoiSearchListener , Inputtips.InputtipsListener{
    MapView mapView = null;
    private AMap aMap;
    private UiSettings uiSettings;
    private TextView locationCoordinate,locationInfo;
    private OnLocationChangedListener onLocationChangedListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationClientOption;
    private Marker marker;
    private GeocodeSearch geocodeSearch;
    /**
     * address, lat and lng start empty, so confirming before any fix, tap or search result posts
     * three empty strings; lat and lng hold decimal degrees as text, e.g. 39.9 becomes "39.9".
     */
    private String address = "";
    private String lat = "";
    private String lng = "";
    private Bundle bundle;


    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.mEtSearch)
    EditText mEtSearch;
    @BindView(R.id.mTvSearch)
    TextView mTvSearch;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    AddressListAdapter addressListAdapter;
    /**
     * Backs the address rows; onPoiSearched replaces it with a new list and hands that same list
     * to the adapter, so the position in the item-click listener indexes the rows on screen.
     */
    List<TestBean> mAddressList = new ArrayList<>();

    PoiSearch poiSearch;
    Inputtips inputTips;
    PoiSearch.Query query;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("选择地址");
    }


    @Override
    protected void initData() {
        // mapView is looked up only here, yet onCreate dereferences it right after super.onCreate,
        // so initData must already have run by that point.
        mapView = findViewById(R.id.map);
        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("确定");
        tvTitleRight.setTextColor(Color.parseColor("#ffffff"));
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the current choice to EventBus subscribers under the tag "gps" and closes;
                // nothing here checks that a choice was made.
                EventBus.getDefault().post(new EventBusMsgEntity("gps",address,lat,lng));
                finish();
            }
        });
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(mEtSearch.getText().toString());
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Hardware Enter usually arrives as IME_ACTION_UNSPECIFIED with a key event, the
                // keyboard's search key as IME_ACTION_SEARCH; returning true consumes the action,
                // while false leaves other actions such as Done to the default handling.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A null event means the soft keyboard's own search action, which searches
                    // as a real key event does.
                    if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                        search(mEtSearch.getText().toString());
                        return true;
                    }
                }
                return false;
            }
        });

        // The tip query is built from the text the box holds when the screen opens and is limited
        // to the current city; search() fires it alongside each POI search, and its results go to
        // onGetInputtips.
        InputtipsQuery inputquery = new InputtipsQuery(mEtSearch.getText().toString(), "");
        inputquery.setCityLimit(true);//限制在当前城市
        inputTips = new Inputtips(MapActivity.this, inputquery);
        inputTips.setInputtipsListener(this);


        addressListAdapter = new AddressListAdapter(mAddressList);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(MapActivity.this);
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(addressListAdapter);

        addressListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag before setting the tapped one leaves exactly one row
                // selected, and that row's text, lat and lng become what the confirm button posts.
                for (int i = 0; i < mAddressList.size(); i++) {
                    mAddressList.get(i).setSelect(false);
                }
                mAddressList.get(position).setSelect(true);
                address = mAddressList.get(position).getText();
                lat = mAddressList.get(position).getLat();
                lng = mAddressList.get(position).getLng();
                addressListAdapter.setNewData(mAddressList);
                addressListAdapter.notifyDataSetChanged();
            }
        });
    }

    private void search(String keyword) {
        // Asks for the first page of at most 10 POIs matching the keyword; a new PoiSearch is made
        // on each call and reports to onPoiSearched.
        query = new PoiSearch.Query(keyword, "");
        query.setPageSize(10);
        query.setPageNum(1);
        try {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
            inputTips.requestInputtipsAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.bundle = savedInstanceState;
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
        mapView.onCreate(savedInstanceState);
        locationCoordinate = findViewById(R.id.location_coordinate);
        locationInfo = findViewById(R.id.location_info);
        // 初始化地图控制器对象
        if (aMap == null) {
            // getMap returns the map controller; the null check means the map attributes are set
            // only once for this activity instance.
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
            setMapAttribute();
        }
    }



    /**
     * Configures the map: zoom 15, no zoom or location buttons, this activity as location source,
     * and a click listener. Enabling the my-location layer makes the map call activate, which
     * starts the single location fix.
     */
    private void setMapAttribute() {
        //动画移动到指定位置
        aMap.animateCamera(CameraUpdateFactory.zoomTo(15));
        // 隐藏放大缩小控件
         uiSettings.setZoomControlsEnabled(false);
        // 隐藏定位按钮
        uiSettings.setMyLocationButtonEnabled(false);
        // 设置定位监听
        aMap.setLocationSource(this);
        // 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);

        // The accuracy circle's stroke and fill both use alpha 0, so the circle is fully
        // transparent and only the location marker is visible.
        MyLocationStyle style = new MyLocationStyle();
        style.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);// 定位一次，且将视角移动到地图中心点。
        style.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        style.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(style);

        try {
            // geocodeSearch serves both onLocationChanged and onMapClick for reverse geocoding,
            // and its results come back to onRegeocodeSearched.
            geocodeSearch = new GeocodeSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        geocodeSearch.setOnGeocodeSearchListener(this);
        aMap.setOnMapClickListener(this);
    }


    @Override
    protected void onDestroy() {
        // mapView follows the activity lifecycle: onCreate, onResume, onPause and onDestroy here
        // each forward the same call to it.
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
        mapView.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume ()，重新绘制加载地图
        mapView.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause ()，暂停地图的绘制
        mapView.onPause();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A fix is ignored once deactivate has cleared the listener. With error code 0 the fix is
        // passed to the map so it draws the location dot, shown as text, and reverse geocoded
        // within 200 metres in AMap coordinates; any other code shows a failure toast.
        if (onLocationChangedListener != null && amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                onLocationChangedListener.onLocationChanged(amapLocation);
                System.out.println("==========" + amapLocation.getLocationDetail());
                System.out.println(amapLocation.getLatitude() + "==========" + amapLocation.getLongitude());
                // The text runs latitude then longitude with no separator, e.g.
                // 当前纬度:39.9当前经度116.4.
                locationCoordinate.setText("当前纬度:" + amapLocation.getLatitude() +
                        "当前经度" + amapLocation.getLongitude());
                LatLonPoint latLonPoint = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
            } else {
                //显示错误信息
                Log.e("YyyyQ", "定位失败" + amapLocation.getErrorCode() + ":" + amapLocation.getErrorInfo());
                Toast.makeText(getApplication(), "定位失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Only one tap marker exists at a time: the previous one is removed before the new one is
        // added and stored in marker.
        if (null != marker) {
            marker.remove();
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.tv_location_blue));
        markerOptions.position(latLng);
        marker = aMap.addMarker(markerOptions);
        locationCoordinate.setText("当前纬度:" + latLng.latitude +
                "当前经度" + latLng.longitude);
        // The tapped point becomes the choice at once, but the reverse geocode below ends in a POI
        // search that, if it finds anything, replaces lat and lng with its first result.
        lat = latLng.latitude+"";
        lng = latLng.longitude+"";
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        this.onLocationChangedListener = onLocationChangedListener;
        if (locationClient == null) {
            try {
                locationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            locationClientOption = new AMapLocationClientOption();
            // 设置定位监听
            locationClient.setLocationListener(this);
            // 设置为高精度定位模式
            locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置为单次定位
            locationClientOption.setOnceLocation(true);
            locationClient.setLocationOption(locationClientOption);
            // 开始定位
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // With the listener cleared, onLocationChanged ignores any fix that still arrives; the
        // client, if one exists, is stopped and destroyed.
        onLocationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // On success the formatted address is shown, stored and then searched as a keyword, so a
        // map point leads to a list of nearby POIs; if that search finds results, address is
        // overwritten by the first row's text.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            String addressName = "当前位置信息:" + result.getRegeocodeAddress().getFormatAddress();
            locationInfo.setText(addressName);
            address = result.getRegeocodeAddress().getFormatAddress();
            search(address);
        } else {
            Toast.makeText(getApplication(), "获取当前位置信息失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {

    }

    //输入查询地址方法
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // A failed search (any code but 1000) delivers no result and gets the same toast as an
        // empty one.
        if (rcode != AMapException.CODE_AMAP_SUCCESS) {
            ToastUtil.showToast("地址错误");
            return;
        }
        System.out.println(new Gson().toJson(result.getPois()));
        if (result.getPois() != null && result.getPois().size() > 0) {
            // Builds a fresh list with one row per POI, each carrying its title, snippet, and
            // latitude and longitude as strings. The first row is preselected and becomes the
            // choice, so confirming without a tap posts that row.
            mAddressList = new ArrayList<>();
            for (int i = 0; i < result.getPois().size(); i++) {
                mAddressList.add(new TestBean(result.getPois().get(i).getTitle(), result.getPois().get(i).getSnippet(),
                        result.getPois().get(i).getLatLonPoint().getLatitude() + "",
                        result.getPois().get(i).getLatLonPoint().getLongitude() + ""));
            }
            mAddressList.get(0).setSelect(true);
            address = mAddressList.get(0).getText();
            lat = mAddressList.get(0).getLat();
            lng = mAddressList.get(0).getLng();
            addressListAdapter.setNewData(mAddressList);
            addressListAdapter.notifyDataSetChanged();
            System.out.println("==========" + result.getPois().get(0).getLatLonPoint().getLatitude() + "==" + result.getPois().get(0).getLatLonPoint().getLatitude());
            // Centres the map on the first POI at zoom 15, tilt 0 and bearing 30, moving instantly
            // with no animation.
            CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(result.getPois().get(0).getLatLonPoint().getLatitude(), result.getPois().get(0).getLatLonPoint().getLongitude()), 15, 0, 30));
            mapView.getMap().moveCamera(mCameraUpdate);
        } else {
            // A null or empty POI list leaves the previous rows and choice untouched.
            ToastUtil.showToast("地址错误");
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
