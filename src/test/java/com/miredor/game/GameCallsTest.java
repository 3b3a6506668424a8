/*
 * Drives WXEntryActivity's static entry points the way the game's Unity scripts would. It checks
 * the results through the recorded Unity messages, the shadow package manager, dialogs, toasts and
 * the start counters on each SDK class. GameTestBase's setup first starts a fresh activity, then
 * forgetStarts clears the static "already set" flags and the ad SDKs' counters and app ids,
 * because statics keep their values between tests in one JVM. The tests cover four areas:
 * permission checks and their answers, WeChat login and its reply intents, starting the one ad
 * network that AndroidUnityTools.sdk_ad_channel names, and the once-only starts of the other SDKs.
 */
package com.miredor.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.anythink.core.api.ATSDK;
import com.baidu.location.LocationClient;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bytedance.applog.AppLog;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.eachother.AndroidUnityTools;
import com.kwai.monitor.payload.TurboHelper;
import com.miredor.game.wxapi.WXEntryActivity;
import com.qq.e.comm.managers.GDTAdSdk;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.windmill.sdk.WindMillAd;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** Permissions, WeChat login, the ad SDK start and the other SDK starts. */
public class GameCallsTest extends GameTestBase {
    /**
     * Unity object that permission results are sent to; it is the first part of each recorded
     * "object|method|text" message.
     */
    private static final String LOGIN = "LoginPanel";

    @Before
    public void forgetStarts() {
        // Clears every set-flag, so a start done during activity setup or by an earlier test is
        // not counted as already done here.
        WXEntryActivity.isSetInitAd = WXEntryActivity.isSetInitWXLogin = WXEntryActivity.isInit = false;
        WXEntryActivity.isSetKsInit = WXEntryActivity.isSetOAID = WXEntryActivity.isSetOAIDOwn = false;
        WXEntryActivity.isSetTongDun = WXEntryActivity.isSetBD = false;
        GMMediationAdSdk.startCount = ATSDK.startCount = WindMillAd.startCount = GDTAdSdk.startCount = BDAdConfig.startCount = 0;
        GMMediationAdSdk.appId = ATSDK.appId = WindMillAd.appId = GDTAdSdk.appId = BDAdConfig.appsid = null;
    }

    @Test
    public void permissionsGrantedAnswerAtOnce() {
        // With all of permissions2 already granted, neither call needs a request: the test expects
        // "2" for (1, 0, true), then "3" for (2, 1, false), and the game-side check to report
        // true.
        shadowOf(activity.getApplication()).grantPermissions(WXEntryActivity.permissions2);
        WXEntryActivity.CheckPermissions(1, 0, true);
        WXEntryActivity.CheckPermissions(2, 1, false);
        assertEquals(Arrays.asList("2", "3"), sent(LOGIN, "AndroidCallUnityCallBack"));
        assertTrue(WXEntryActivity.CheckPermissionsByGame());
    }

    @Test
    public void permissionsAskedThenAnswered() {
        // Nothing is granted, so the call requests the whole permissions2 array at once, and the
        // game-side check stays false.
        WXEntryActivity.CheckPermissions(2, 1, true);
        assertEquals(WXEntryActivity.permissions2.length, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        assertFalse(WXEntryActivity.CheckPermissionsByGame());
        // Three answers are given: code 0 with one denial, code 0 all granted, and code 1 with one
        // denial. Across them, exactly "1" then "2" must reach LoginPanel.
        int[] someDenied = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        activity.onRequestPermissionsResult(0, WXEntryActivity.permissions2, someDenied);
        activity.onRequestPermissionsResult(0, WXEntryActivity.permissions2, new int[]{PackageManager.PERMISSION_GRANTED});
        activity.onRequestPermissionsResult(1, WXEntryActivity.permissions2, someDenied);
        assertEquals(Arrays.asList("1", "2"), sent(LOGIN, "AndroidCallUnityCallBack"));

    }

    @Test
    public void permissionsDeniedWithoutLoginAskForSettings() {
        // When the second argument is 0 and the answer is a denial, no Unity callback is sent.
        // Instead an AlertDialog appears, and its positive button opens this app's details through
        // a "package:" data URI.
        WXEntryActivity.CheckPermissions(2, 0, false);
        activity.onRequestPermissionsResult(0, WXEntryActivity.permissions2, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("前往设置", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs anything the click posted to the main looper before the started intent is read.
        idle();
        assertEquals("package:com.miredor.game", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(sent(LOGIN, "AndroidCallUnityCallBack").isEmpty());
    }

    @Test
    public void weChatLogin() throws Exception {
        // Must come first, because it creates myHandler, which WXLogin relies on.
        WXEntryActivity.SetInitWXLogin();
        assertNotNull(WXEntryActivity.myHandler);
        // WXLogin runs on its own thread, as a Unity call would. The 5 s join and the isAlive
        // check fail the test if it blocks, and making it a daemon keeps a stuck thread from
        // holding the JVM open.
        Thread unity = new Thread(WXEntryActivity::WXLogin);
        unity.setDaemon(true);
        unity.start();
        unity.join(5000);
        assertFalse(unity.isAlive());
        // Runs the posted toast. With no WeChat package installed, the test expects the install
        // hint and no request sent.
        idle();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(WXAPIFactory.lastRequest);

        // Installing a package under WXAPIFactory.WECHAT_PACKAGE makes the install check pass, so
        // the direct call now sends a SendAuth.Req with the "snsapi_userinfo" scope.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = WXAPIFactory.WECHAT_PACKAGE;
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        WXEntryActivity.WXLogin();
        assertEquals("snsapi_userinfo", ((SendAuth.Req) WXAPIFactory.lastRequest).scope);

        // Two auth replies arrive as new intents. The one with errCode -2 is not forwarded. The
        // one with errCode 0 forwards "c0de" to Unity and stores it for GetVXCode. The activity
        // stays open after both, and after a send-message reply.
        controller.newIntent(answer(ConstantsAPI.COMMAND_SENDAUTH, -2).putExtra(ConstantsAPI.EXTRA_AUTH_CODE, "no"));
        controller.newIntent(answer(ConstantsAPI.COMMAND_SENDAUTH, 0).putExtra(ConstantsAPI.EXTRA_AUTH_CODE, "c0de"));
        assertEquals(Collections.singletonList("c0de"), sent(LOGIN, "AndroidCallUnityCallBackByWXLogin"));
        assertEquals("c0de", WXEntryActivity.GetVXCode());
        assertFalse(activity.isFinishing());
        controller.newIntent(answer(ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX, 0));
        assertFalse(activity.isFinishing());
    }

    /**
     * Builds the extras that a WeChat reply carries, holding the command and error code that the
     * activity's new-intent handling reads.
     */
    private static Intent answer(int command, int errCode) {
        return new Intent().putExtra(ConstantsAPI.EXTRA_COMMAND, command).putExtra(ConstantsAPI.EXTRA_ERR_CODE, errCode);
    }

    @Test
    public void adSdkStartsTheNamedNetworkWithTheSettings() {
        // Position type-1 holds the channel name that maps to that type: "GroMore" is 1, and so on
        // to "BaiDu" as 5.
        String[] channels = {"GroMore", "TopOn", "ToBid", "Gdt", "BaiDu"};
        int[] expected = new int[5];
        for (int type = 1; type <= 5; type++) {
            AndroidUnityTools.sdk_ad_channel = channels[type - 1];
            assertEquals(type, AndroidUnityTools.GetSdkType());
            // Cleared for each channel, because the previous round's start left it set.
            WXEntryActivity.isSetInitAd = false;
            // Of these three calls, exactly two must start the chosen network and none of the
            // others. expected keeps each earlier network at 2, because a later channel must not
            // restart it.
            WXEntryActivity.SetInitAd();
            WXEntryActivity.SetInitAd();
            WXEntryActivity.SetInitAd(true);
            expected[type - 1] = 2;
            assertArrayEquals(expected, adStarts());
        }
        // Every network must have received the sdk_app_id that GameTestBase restored, and ATSDK
        // must also have received sdk_app_key.
        assertEquals(Arrays.asList("YOUR_AD_APP_ID", "YOUR_AD_APP_ID", "YOUR_AD_APP_ID", "YOUR_AD_APP_ID", "YOUR_AD_APP_ID", "YOUR_AD_APP_KEY"),
                Arrays.asList(GMMediationAdSdk.appId, ATSDK.appId, WindMillAd.appId, GDTAdSdk.appId, BDAdConfig.appsid, ATSDK.appKey));

        // Lower-case "gdt" matches no channel, so GetSdkType gives 0, and neither call moves any
        // counter.
        AndroidUnityTools.sdk_ad_channel = "gdt";
        WXEntryActivity.isSetInitAd = false;
        WXEntryActivity.SetInitAd();
        WXEntryActivity.SetInitAd(true);
        assertEquals(0, AndroidUnityTools.GetSdkType());
        assertArrayEquals(expected, adStarts());
    }

    /**
     * Same order as the channels array, so index type-1 is that channel's count.
     */
    private static int[] adStarts() {
        return new int[]{GMMediationAdSdk.startCount, ATSDK.startCount, WindMillAd.startCount, GDTAdSdk.startCount, BDAdConfig.startCount};
    }

    @Test
    public void otherSdksStartOnce() {
        // forgetStarts does not reset these counters, so the test compares only the increase from
        // these baselines.
        int kwai = TurboHelper.startCount, oaid = MdidSdkHelper.startCount, tongDun = FMAgentStarts(), location = LocationClient.startCount;
        // After InitSDK, the empty channel must read "official".
        WXEntryActivity.user_channel = "";
        // Two full rounds; each SDK must still have started exactly once.
        for (int i = 0; i < 2; i++) {
            WXEntryActivity.InitSDK();
            WXEntryActivity.SetKSInit();
            WXEntryActivity.SetOAID();
            WXEntryActivity.SetTongDun();
            WXEntryActivity.SetBD();
        }
        assertEquals("official", WXEntryActivity.user_channel);
        assertEquals(kwai + 1, TurboHelper.startCount);
        assertEquals(oaid + 1, MdidSdkHelper.startCount);
        assertEquals(36, WXEntryActivity.oaid.length());
        assertEquals(tongDun + 1, FMAgentStarts());
        assertEquals(location + 1, LocationClient.startCount);

        // SetOAIDOwn replaces oaid with the ANDROID_ID stored in Settings.Secure.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        WXEntryActivity.SetOAIDOwn();
        assertEquals("a1b2c3", WXEntryActivity.oaid);

        // CheckPermissions is called twice, with jl_first set to 1 and then 0; together the two
        // calls must start AppLog exactly once.
        int oceanEngine = AppLog.startCount;
        AndroidUnityTools.jl_first = 1;
        WXEntryActivity.CheckPermissions(1, 0, false);
        AndroidUnityTools.jl_first = 0;
        WXEntryActivity.CheckPermissions(1, 0, false);
        assertEquals(oceanEngine + 1, AppLog.startCount);
    }

    private static int FMAgentStarts() {
        return cn.tongdun.android.shell.FMAgent.startCount;
    }
}
