/*
 * Sets up process-wide state when the app process starts. onCreate first stores this object and
 * the application context in static fields, then starts the utility, logging, activity-tracking,
 * MMKV and HTTP setup in a fixed order. Push setup runs only when the stored "isFirst" flag is
 * true. put and get share an in-memory HashMap that is lost when the process ends.
 */
package com.galroto.Server.app;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.hjq.http.EasyConfig;
import com.galroto.Server.http.RequestHandler;
import com.galroto.Server.http.RequestServer;
import com.galroto.Server.util.ActivityUtil;
import com.galroto.Server.util.LogUtil;
import com.galroto.Server.util.SpUtil;
import com.galroto.Server.util.XUtil;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import okhttp3.OkHttpClient;

public class App extends Application {

    /**
     * Set only in onCreate, so getInstance returns null if called before the framework creates the
     * Application.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    //上下文
    public static Context context;

    public static boolean isOnline = false;

    /**
     * A plain HashMap with no synchronization; get returns null for a missing key.
     */
    private HashMap<String, Object> map = new HashMap<String, Object>();

    public void put(String key, Object value) {
        map.put(key, value);
    }

    public Object get(String key) {
        return map.get(key);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();

        XUtil.initialize(this);
        LogUtil.setIsLog(false);//关闭日志输出
        //注册全局Activity生命周期监听
        registerActivityLifecycleCallbacks(ActivityUtil.getActivityLifecycleCallbacks());
        MMKV.initialize(this);//初始化MMKV
        // The TokenApp header gets the token string read at this moment, so a token saved later is
        // not in this header.
        EasyConfig.with(new OkHttpClient.Builder()
                        .build())
                // 关闭请求日志
                .setLogEnabled(false)
                // 设置服务器配置（必须设置）
                .setServer(new RequestServer())
                // 设置请求处理策略（必须设置）
                .setHandler(new RequestHandler(this))
                // 设置请求重试次数（可选）
                .setRetryCount(3)
                .addHeader("TokenApp", SpUtil.getString("token"))
                // 启用配置（必须调用）
                .into();

        //已标记isFirst时初始化推送sdk
        if (SpUtil.getBoolean("isFirst")) {
            // SDKInit reads the static context, which is set above in this method, so the call
            // must stay after that assignment.
            SDKInit();
        }

    }

    /**
     * 初始化sdk
     */
    public static void SDKInit() {
        //极光推送初始化
        JPushInterface.init(context);
        //关闭调试模式
        JPushInterface.setDebugMode(false);
    }

}
