/*
 * Mirrors one activity's start, resume, pause, stop and destroy callbacks into a LifecycleRegistry
 * that begins at CREATED, matching the activity by identity; on destroy it reaches DESTROYED and
 * unregisters itself from the application.
 */
package com.hjq.http.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Stand-in for EasyHttp's ActivityLifecycle (the library is not served here): a lifecycle owner
 * for a plain {@link Activity}, following that activity's callbacks until it is destroyed. Create
 * it on the main thread.
 */
public final class ActivityLifecycle implements LifecycleOwner, Application.ActivityLifecycleCallbacks {

    private final LifecycleRegistry mLifecycle = new LifecycleRegistry(this);
    private final Activity mActivity;

    public ActivityLifecycle(Activity activity) {
        mActivity = activity;
        mLifecycle.setCurrentState(Lifecycle.State.CREATED);
        mActivity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity == mActivity) {
            mLifecycle.setCurrentState(Lifecycle.State.STARTED);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity == mActivity) {
            mLifecycle.setCurrentState(Lifecycle.State.RESUMED);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity == mActivity) {
            mLifecycle.setCurrentState(Lifecycle.State.STARTED);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity == mActivity) {
            mLifecycle.setCurrentState(Lifecycle.State.CREATED);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == mActivity) {
            mLifecycle.setCurrentState(Lifecycle.State.DESTROYED);
            mActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }
}
