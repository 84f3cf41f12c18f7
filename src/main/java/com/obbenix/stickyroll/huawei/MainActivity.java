/*
 * Unity host activity that connects the analytics, ad and payment SDKs. onCreate stores itself in
 * the static inst, builds the static helpers and the plugin, then runs runAppLogic once
 * permissions allow. The static entry points reach that instance through inst and the static
 * helpers, and most of them post their work to its UI thread. runAppLogic only registers ads and
 * calls the plugin's init; GSSdk and SingleDataApi start separately, through initAllSdk. The
 * lifecycle overrides forward each event to SingleDataApi, GemAds, the optional banner and
 * interstitial, and the plugin.
 */
package com.obbenix.stickyroll.huawei;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.android.gs.sdk.ads.GemAds;
import com.android.j.sdk.m.p173.GSBanner;
import com.android.j.sdk.m.p173.GSInterstitial;
import com.android.xlw.singledata.sdk.SingleDataApi;
import com.ga.g.sdk.m.p.GSSdk;
import com.ixsazo.myplugin.MyPluginClass;
import com.unity3d.player.UnityPlayerNativeActivity;

public class MainActivity extends UnityPlayerNativeActivity {
    private static final String TAG = "日志提醒";
    MyPluginClass myPluginClass;
    private PermissionHelper mPermissionHelper;
    GSInterstitial interstitial;
    GSBanner banner;

    /**
     * These are static so the static bridge methods can reach them. They stay null until onCreate
     * runs, and each bridge method checks inst or jsingle first, so a call made before then does
     * nothing.
     */
    static  JSingleDataSDK jsingle;
    static  JsAdv jsAdv;
    static  JhAdv jhAdv;

    /**
     * Assigned in onCreate. The bridge methods use it as the activity whose UI thread receives
     * their work.
     */
    static MainActivity inst = null;
    Context context;

    public static void _callLog()
    {
        if(jsingle != null){
            jsingle.log();
        }
    }

    /**
     * Passes the four strings unchanged to JSingleDataSDK on the calling thread, with no UI-thread
     * hop.
     */
    public static void _GetGold(String Name,String id,String gold,String Time)
    {
        if(jsingle != null)
        {
            jsingle.GetGold(Name, id, gold, Time);
            Log.e(TAG, "_GetGold ok");
        }
    }

    public static void _FicUse(String goodsName,String goodsId,String goodType,String goodsNum)
    {
        if(jsingle != null)
        {
            jsingle.ficUse(goodsName, goodsId, goodType, goodsNum);
            Log.e(TAG, "_FicUse ok");
        }
    }

    public static void _StarCustom(String AcName)
    {
        if(jsingle != null)
        {
            jsingle.StarCustom(AcName);
            Log.e(TAG, "_StarCustom ok");
        }
    }

    public static void _CompleCustom(String AcName)
    {
        if(jsingle != null)
        {
            jsingle.CompleCustom(AcName);
            Log.e(TAG, "_CompleCustom ok");
        }
    }

    public static  void _Fail(String Mess,String AcName)
    {
        if(jsingle != null)
        {
            jsingle.Fail(Mess, AcName);
            Log.e(TAG, "_Fail ok");
        }
    }

    /**
     * Reports game exit to SingleDataApi, then calls exit, which goes through the plugin to finish
     * on this activity. onDestroy reports onEixtGame again when teardown follows.
     */
    public static void _callExit(){
        if(jsingle != null)
        {
            SingleDataApi.getInstance().onEixtGame(inst);
            inst.exit();
        }
    }

    /**
     * Posts to inst's UI thread and checks jsAdv there before calling showInierstit, which
     * delegates to jsAdv.ShowInterstit.
     */
    public static void _ShowInterstit(){
        if (inst != null) {
            inst.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsAdv != null) {
                        inst.showInierstit();
                    }
                }
            });
        }
    }

    /**
     * callPay, onstop, initAllSdk and onLogin share one pattern: queue the matching instance
     * method on inst's UI thread, or drop the request if onCreate has not run.
     */
    public static void callPay() {
        if (inst != null) {
            inst.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                inst.pay();
                }
            });
        }
    }
    public static void  onstop(){
        if (inst != null) {
            inst.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    inst.stop();
                }
            });
        }
    }

    public static void initAllSdk() {
        if (inst != null) {
            inst.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    inst.init();
                }
            });
        }
    }

    public static void onLogin() {
        if (inst != null) {
            inst.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    inst.login();
                }
            });
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate!!");
        // Assigned before the permission flow starts, so initAdvInierstit, reached from
        // runAppLogic, finds inst non-null.
        inst = this;
        context = this;
        jsingle = new JSingleDataSDK();
        jsAdv = new JsAdv();
        jhAdv = new JhAdv();
        // The plugin gets this activity as both context and activity, so the plugin's exit
        // finishes this activity.
        myPluginClass = new MyPluginClass(context, this);
        /**
         * 弹窗
         * */
        mPermissionHelper = new PermissionHelper(MainActivity.this);
        mPermissionHelper.setOnApplyPermissionListener(new PermissionHelper.OnApplyPermissionListener() {
            @Override
            public void onAfterApplyAllPermission() {
                runAppLogic();
            }
        });
        // Below API 23, permissions are granted at install, so the app logic runs at once. From
        // API 23 on, it runs immediately only when everything is already granted. Otherwise it
        // runs later, through the listener, after applyPermissions.
        if(Build.VERSION.SDK_INT < 23) {
            runAppLogic();
        } else {
            if (mPermissionHelper.isAllRequestedPermissionGranted()) {
                runAppLogic();
            } else {
                mPermissionHelper.applyPermissions();
            }
        }
    }

    public void pay()
    {
        myPluginClass.callPay();
    }
    public void stop(){
        myPluginClass.stop();
    }
    private void runAppLogic() {
        Log.e(TAG, "已经执行安装");
        // When called on the UI thread, as from onCreate, runOnUiThread runs jsAdvInit
        // immediately, so ads register before callInit.
        initAdvInierstit(); //注册广告
        myPluginClass.callInit();
    }

    /**
     * Not called from onCreate; reached through initAllSdk on the UI thread. It starts GSSdk with
     * the SDKConstant IDs, then calls SingleDataApi init followed by onLoginStart.
     */
    public void init(){
        gGsdkInit(SDKConstant.ID,SDKConstant.ChnneID);
        initJSData();
        starJsData();
    }
    public void login(){
        myPluginClass.callLogin();
    }
    public void showInierstit(){
        jsAdv.ShowInterstit();
    }
    public void exit(){
        myPluginClass.exit();
    }

    public void initAdvInierstit(){

        if (inst != null) {
            inst.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsAdv != null) {
                        jsAdv.jsAdvInit();
                    }
                }
            });
        }
    }

    private void initJSData() {
        SingleDataApi.getInstance().init(this);
        Log.e(TAG, "InitJSData ok");
    }

    private void starJsData() {
        SingleDataApi.getInstance().onLoginStart(this);
        Log.e(TAG, "StarJsData ok");
    }

    /**
     * On the UI thread, GSSdk.init runs inside runOnUiThread before the log. From another thread,
     * the log only confirms the post.
     */
    public void gGsdkInit(String ID,String ChnneID) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GSSdk.init(context, ID, ChnneID);
            }
        });
        Log.e(TAG, "Gssdk ok");
    }

    /**
     * Resume and pause mirror each other, forwarding to SingleDataApi, the banner if present,
     * GemAds and the plugin in the same order.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SingleDataApi.getInstance().onResume(this);
        if (banner != null) {
            banner.onResume();
        }
        GemAds.onActivityResume(MainActivity.this);
        myPluginClass.onResumes();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GemAds.onActivityStop(MainActivity.this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        GemAds.onActivityRestart(MainActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SingleDataApi.getInstance().onPause(this);
        if (banner != null) {
            banner.onPause();
        }
        GemAds.onActivityPause(MainActivity.this);
        myPluginClass.onPauses();
    }

    /**
     * The banner and interstitial are null-checked because this class creates neither, so either
     * may be absent here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSSdk.onDestroy();
        SingleDataApi.getInstance().onEixtGame(this);
        if (banner != null) {
            banner.onDestroy();
        }

        if (interstitial != null) {
            interstitial.onDestory();
        }
        GemAds.onActivityDestroy(MainActivity.this);
    }

    /**
     * Passing the results on lets the helper continue the request started by applyPermissions in
     * onCreate.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Activity results are forwarded too, so the helper also sees returns from any screen it
     * opened.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPermissionHelper.onActivityResult(requestCode, resultCode, data);
    }


}
