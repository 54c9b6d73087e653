package com.galroto.Server.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the stack of live activities (through the lifecycle callbacks App registers) and starts or
 * closes screens without a caller's Context.
 */
public class ActivityUtil {

    /**
     * Live activities, oldest first.
     */
    private static final List<Activity> activityStack = new ArrayList<>();

    private static final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activityStack.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activityStack.remove(activity);
        }
    };

    /**
     * Registered once by App.onCreate; an application starts with no activities, so the stack is
     * emptied here.
     */
    public static Application.ActivityLifecycleCallbacks getActivityLifecycleCallbacks() {
        activityStack.clear();
        return callbacks;
    }

    /**
     * Starts the screen from the topmost activity that is not finishing, or, when there is none
     * (called from network code or right after the caller's finish()), from the application
     * context in a new task.
     */
    public static void startActivity(Class<? extends Activity> cls) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (!activity.isFinishing()) {
                activity.startActivity(new Intent(activity, cls));
                return;
            }
        }
        Context ctx = XUtil.getContext();
        Intent intent = new Intent(ctx, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * Finishes every tracked activity.
     */
    public static void closeAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
    }
}
