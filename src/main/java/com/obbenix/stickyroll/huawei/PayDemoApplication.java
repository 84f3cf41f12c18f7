/*
 * Process-level Application whose onCreate only calls the framework's onCreate and writes one
 * error-level log line.
 */
package com.obbenix.stickyroll.huawei;

import android.app.Application;
import android.util.Log;

public class PayDemoApplication extends Application{

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("初始化", "已经执行");
    }
}
