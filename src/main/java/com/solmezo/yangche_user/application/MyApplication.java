/*
 * Sets up app-wide state and tracks running activities. The constructor configures the share
 * platforms. onCreate initializes the map SDK, reads the service addresses into WebConfig and
 * SoapClient, starts lifecycle tracking and installs a crash handler. Two lists are kept:
 * activities, filled only by explicit addActivity calls, and lifecycleActivities, filled and
 * emptied by the lifecycle callbacks, and each has its own method that finishes everything in it.
 */
package com.solmezo.yangche_user.application;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.mapapi.SDKInitializer;
import com.solmezo.yangche_user.R;
import com.solmezo.yangche_user.activity.ErrorActivity;
import com.solmezo.yangche_user.util.SoapClient;
import com.solmezo.yangche_user.util.WebConfig;
import com.umeng.socialize.PlatformConfig;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 全局Application
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Created in onCreate, so addActivity and clearActivity need onCreate to have run first.
     */
    private List<Activity> activities;
    /**
     * Kept newest first: entries are added on create and removed on destroy.
     */
    private LinkedList<Activity> lifecycleActivities;

    public MyApplication() {//初始化微信、微博、QQ分享配置
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        lifecycleActivities = new LinkedList<>();
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void clearActivity() {
        for (int i = 0, size = activities.size(); i < size; i++) {
            activities.get(i).finish();
        }
        activities.clear();
    }

    public void exitAllActivity() {
        if (lifecycleActivities != null) {
            // Callbacks are unregistered during the loop so destroy callbacks cannot remove
            // entries from the list being iterated. They are registered again afterwards so later
            // activities are still tracked.
            unregisterActivityLifecycleCallbacks(this);
            for (Activity activity : lifecycleActivities) {
                if (activity != null) {
                    try {
                        // A failure while finishing one activity is printed, and the loop goes on
                        // to the rest.
                        activity.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            lifecycleActivities.clear();
            registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SDKInitializer.initialize(getApplicationContext());// 在使用 SDK 各组间之前初始化 context 信息，传入ApplicationContext
        activities = new ArrayList<>();
        // These URLs must be set here, before any task calls SoapClient with baseUrl.
        WebConfig.webUrl = getResources().getString(R.string.service_url);
        SoapClient.baseUrl = getResources().getString(R.string.data_service_address);
        registerActivityLifecycleCallbacks(this);
        installErrorHandler();
    }

    /**
     * 未捕获的异常由ErrorActivity显示堆栈，再交给原来的处理者
     */
    private void installErrorHandler() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                StringWriter trace = new StringWriter();
                ex.printStackTrace(new PrintWriter(trace));
                Intent intent = new Intent(MyApplication.this, ErrorActivity.class);
                // The activity is started from the application rather than from an activity, so it
                // needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Error", trace.toString());
                startActivity(intent);
                // When no default handler existed before, nothing more happens after ErrorActivity
                // is started.
                if (previous != null) {
                    previous.uncaughtException(thread, ex);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        if (lifecycleActivities != null && activity != null) {
            lifecycleActivities.offerFirst(activity);
        }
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
        if (lifecycleActivities != null && activity != null) {
            // remove drops the first matching entry; an activity that was never added leaves the
            // list unchanged.
            lifecycleActivities.remove(activity);
        }
    }
}
