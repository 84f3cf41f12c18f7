/*
 * Robolectric builds MainActivity, and each test calls its static bridge methods as the game
 * would. The tests check the exact strings that the shown SingleDataApi, GSSdk, GemAds,
 * GSInterstitial and UnityPlayer classes write to the log, read back through ShadowLog. When a
 * test needs the app logic to start during launch, it grants permissions on the shadow application
 * beforehand. Otherwise the test answers the permission request itself. Tests that expect
 * SingleData events call initAllSdk first, because the SingleDataApi here logs calls made before
 * init only as dropped warnings.
 */
package com.obbenix.stickyroll.huawei;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.ixsazo.myplugin.MyPluginClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The host launches MainActivity; each test plays the game's part through its bridge methods. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * These are the same two permissions in the same order as PermissionHelper.PERMISSIONS, since
     * answer compares the requested array with this one element by element.
     */
    private static final String[] PERMISSIONS = {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE};
    /**
     * JUnit makes a new test instance per test, so this list starts empty in each test.
     */
    private final List<String> pluginCalls = new ArrayList<>();

    /**
     * With granted set to true, onCreate finds nothing missing; with false, the activity's first
     * intent started for a result is the permission request. setup drives the activity through
     * create, start and resume.
     */
    private ActivityController<MainActivity> launch(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        }
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Puts a plugin in place that records which of its hooks are reached. */
    private void recordPlugin(MainActivity activity) {
        // The field is replaced after launch, so only calls made after this point are recorded,
        // and the overridden hooks do not reach the real plugin.
        activity.myPluginClass = new MyPluginClass(activity, activity) {
            @Override public void callPay() { pluginCalls.add("callPay"); }
            @Override public void callLogin() { pluginCalls.add("callLogin"); }
            @Override public void stop() { pluginCalls.add("stop"); }
            @Override public void onPauses() { pluginCalls.add("onPauses"); }
            @Override public void onResumes() { pluginCalls.add("onResumes"); }
        };
    }

    /**
     * The message must match in full, and any entry logged under the tag so far counts, including
     * ones from earlier steps of the same test.
     */
    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void appStartRunsAppLogicWhenPermissionsAreGranted() {
        MainActivity activity = launch(true).get();
        // Tags and messages must equal what MainActivity logs, character for character.
        assertTrue(logged("初始化", "已经执行"));
        assertSame(activity, MainActivity.inst);
        assertTrue(logged("日志提醒", "已经执行安装"));
        assertNotNull(activity.interstitial);
        assertEquals("Sticky Roll", activity.getString(R.string.app_name));
    }

    /** Answers the pending permission request as the platform does. */
    private static void answer(ShadowActivity shadow, int... results) {
        // getNextStartedActivityForResult takes the intent off the queue, so each call to answer
        // consumes one permission request.
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        // Both names appear only if neither permission was held when the request was made.
        assertArrayEquals(PERMISSIONS, request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        // results pair with PERMISSIONS by position, e.g. GRANTED, DENIED means READ_PHONE_STATE
        // granted and WRITE_EXTERNAL_STORAGE refused; PermissionHelper ignores them and rechecks
        // the real grants.
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, PERMISSIONS)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    @Test
    public void grantingTheRequestedPermissionsRunsAppLogic() {
        MainActivity activity = launch(false).get();
        assertFalse(logged("日志提醒", "已经执行安装"));
        // The grant must be in place before the answer, because PermissionHelper reads the real
        // permission state, not the results passed in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        answer(shadowOf(activity), PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        assertTrue(logged("日志提醒", "已经执行安装"));
    }

    @Test
    public void refusingOpensSettingsAndComingBackChecksAgain() {
        MainActivity activity = launch(false).get();
        ShadowActivity shadow = shadowOf(activity);
        // The answer claims one permission is granted, but nothing was granted on the application,
        // so both are still missing and the settings page opens.
        answer(shadow, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        Intent settings = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.obbenix.stickyroll.huawei", settings.getDataString());
        // 99 is neither 1 (dialog) nor 2 (settings), so both calls return before checking
        // anything, and the int array is never read.
        activity.onRequestPermissionsResult(99, PERMISSIONS, new int[] {-1, -1});
        activity.onActivityResult(99, Activity.RESULT_OK, null);
        assertNull(shadow.getNextStartedActivityForResult()); // other request codes are left alone

        // Back still refused: asked again.
        shadow.receiveResult(settings, Activity.RESULT_CANCELED, null);
        // Coming back from settings with nothing granted calls applyPermissions, which queues a
        // new request for both; refusing it opens settings again.
        answer(shadow, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED);
        assertFalse(logged("日志提醒", "已经执行安装"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // The pending intent is the second settings page; coming back with both granted runs the
        // listener. PermissionHelper does not read the result code.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(logged("日志提醒", "已经执行安装"));
    }

    @Test
    public void initAllSdkStartsGssdkThenSingleData() {
        launch(true);
        MainActivity.initAllSdk();
        assertTrue(logged("GSSdk", "init appId=YOUR_GSSDK_APP_ID channelId=YOUR_GSSDK_CHANNEL_ID"));
        List<ShadowLog.LogItem> data = ShadowLog.getLogsForTag("SingleData");
        // init must come before onLoginStart: otherwise SingleDataApi logs "not initialised,
        // dropped: onLoginStart", which does not equal "onLoginStart".
        assertEquals("init", data.get(data.size() - 2).msg);
        assertEquals("onLoginStart", data.get(data.size() - 1).msg);
    }

    @Test
    public void gameDataReportsReachSingleDataWithTheGamesValues() {
        launch(true);
        // Without this call, every event below would be logged only as dropped, and the onEvent
        // assertions would fail.
        MainActivity.initAllSdk();
        MainActivity._GetGold("coins", "7", "50", "12:00");
        MainActivity._FicUse("magnet", "3", "prop", "2");
        MainActivity._StarCustom("level1");
        MainActivity._CompleCustom("level2");
        MainActivity._Fail("fell", "level3");
        MainActivity._callLog();
        // The expected text is the LinkedHashMap's toString in insertion order, so reordering the
        // names in JSingleDataSDK breaks these assertions.
        assertTrue(logged("SingleData", "onEvent GetGold {Name=coins, id=7, gold=50, Time=12:00}"));
        assertTrue(logged("SingleData", "onEvent ficUse {goodsName=magnet, goodsId=3, goodType=prop, goodsNum=2}"));
        assertTrue(logged("日志提醒", "_FicUse ok"));
        assertTrue(logged("SingleData", "onEvent StarCustom {AcName=level1}"));
        assertTrue(logged("SingleData", "onEvent CompleCustom {AcName=level2}"));
        assertTrue(logged("SingleData", "onEvent Fail {Mess=fell, AcName=level3}"));
        // _callLog leads to the log event, whose empty map prints as {}.
        assertTrue(logged("SingleData", "onEvent log {}"));
    }

    @Test
    public void interstitialIsLoadedShownAndReleased() {
        ActivityController<MainActivity> controller = launch(true);
        // load is already logged during launch, so startup with granted permissions both creates
        // and loads the interstitial.
        assertTrue(logged("GSInterstitial", "load"));
        MainActivity._ShowInterstit();
        assertTrue(logged("GSInterstitial", "show"));
        // The expected log text onDestory is GSInterstitial's method name exactly as spelt there.
        controller.pause().stop().destroy();
        assertTrue(logged("GSInterstitial", "onDestory"));
    }

    @Test
    public void channelPluginHooksAndSendMessage() {
        MainActivity activity = launch(true).get();
        recordPlugin(activity);
        MainActivity.callPay();
        MainActivity.onLogin();
        MainActivity.onstop();
        // List equality also checks order, which must follow the order in which the static bridges
        // were called.
        assertEquals(List.of("callPay", "callLogin", "stop"), pluginCalls);
        // A fresh MyPluginClass without overrides is used so its own callSendMessage runs; the
        // expected result is UnitySendMessage to AudioController.onPaySucess with "paid".
        new MyPluginClass(activity, activity).callSendMessage("paid");
        assertTrue(logged("UnityPlayer", "UnitySendMessage AudioController.onPaySucess(paid)"));
    }

    @Test
    public void callExitReportsAndFinishes() {
        MainActivity activity = launch(true).get();
        MainActivity.initAllSdk();
        MainActivity._callExit();
        assertTrue(logged("SingleData", "onEixtGame"));
        // isFinishing is true only after finish has been called on the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesTheSdksAndPlugin() {
        ActivityController<MainActivity> controller = launch(true);
        MainActivity.initAllSdk();
        recordPlugin(controller.get());
        // The plugin is installed after launch's resume, so it sees pause, resume and pause; stop
        // and destroy add no stop call to the list.
        controller.pause().stop().restart().start().resume().pause().stop().destroy();
        assertEquals(List.of("onPauses", "onResumes", "onPauses"), pluginCalls);
        // Start is not in this list, so only these five GemAds callbacks are required.
        for (String call : new String[] {"Pause", "Stop", "Restart", "Resume", "Destroy"}) {
            assertTrue(call, logged("GemAds", "onActivity" + call));
        }
        assertTrue(logged("SingleData", "onPause"));
        assertTrue(logged("SingleData", "onResume"));
        assertTrue(logged("GSSdk", "onDestroy"));
        // This test never calls _callExit, so onEixtGame must come from the destroy step.
        assertTrue(logged("SingleData", "onEixtGame"));
    }
}
