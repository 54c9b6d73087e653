/*
 * Each goto method builds one map app's deep-link URI from the destination and the caller's
 * package name as the source. open then checks whether that app is installed. If it is not, open
 * shows a centred toast; otherwise it sends an ACTION_VIEW intent limited to that package.
 */
package com.galroto.Server.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens driving directions to a point (GCJ-02 coordinates, as AMap gives them) in an installed
 * map app.
 */
public class GpsUtils {

    private static final String GAODE_PACKAGE = "com.autonavi.minimap";
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    private static final String TENCENT_PACKAGE = "com.tencent.map";

    public static void gotoGaodeMap(Context ctx, double lat, double lon, String address) {
        String uri = "androidamap://route?sourceApplication=" + Uri.encode(ctx.getPackageName())
                + "&dlat=" + lat + "&dlon=" + lon + "&dname=" + Uri.encode(address)
                + "&dev=0&t=0";
        open(ctx, GAODE_PACKAGE, uri, "请先安装高德地图");
    }

    public static void gotoBaiduMap(Context ctx, double lat, double lon, String address) {
        // The name is encoded together with latlng, so the "|" and "," separators reach Baidu
        // inside the encoded destination value; coord_type=gcj02 declares the coordinate system.
        String uri = "baidumap://map/direction?destination=" + Uri.encode("latlng:" + lat + "," + lon + "|name:" + address)
                + "&coord_type=gcj02&mode=driving&src=" + Uri.encode(ctx.getPackageName());
        open(ctx, BAIDU_PACKAGE, uri, "请先安装百度地图");
    }

    public static void gotoTengxunMap(Context ctx, double lat, double lon, String address) {
        // Tencent gets the coordinates unencoded in tocoord as lat,lon, and the address separately
        // in to.
        String uri = "qqmap://map/routeplan?type=drive&to=" + Uri.encode(address)
                + "&tocoord=" + lat + "," + lon + "&referer=" + Uri.encode(ctx.getPackageName());
        open(ctx, TENCENT_PACKAGE, uri, "请先安装腾讯地图");
    }

    private static void open(Context ctx, String packageName, String uri, String notInstalled) {
        if (!Utils.isAvilible(ctx, packageName)) {
            ToastUtil.showCenterToast(notInstalled);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        // The intent has no FLAG_ACTIVITY_NEW_TASK, so ctx needs to be an Activity context for
        // this start to work.
        ctx.startActivity(intent);
    }
}
