/*
 * Hosts a Unity player in a full-screen portrait activity and connects the game to platform
 * services: runtime permissions, WeChat login, an ad SDK chosen by a channel string, an
 * anti-addiction check and crash reporting. Unity calls the public static methods, which reach the
 * running activity through the static `app` field set in onCreate, so none of them may run before
 * onCreate. Results go back to Unity by UnitySendMessage to the "LoginPanel" object with short
 * code strings. Most Set* methods guard a one-shot setup with a static flag, so repeated calls do
 * nothing. The splash overlay added at creation is removed by CloseGameAdvice, which then starts
 * the anti-addiction flow, while lifecycle, focus, key and touch events are forwarded to the
 * player.
 */
package com.miredor.game.wxapi;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.demo.config.BDAdManagerHolder;
import com.ads.demo.config.GMAdManagerHolder;
import com.ads.demo.config.TOAdManagerHolder;
import com.ads.demo.config.ToBidAdManagerHolder;
import com.ads.demo.config.YLHAdManagerHolder;
import com.belsarel.BannerAd;
import com.belsarel.NativeAd;
import com.eachother.AndroidUnityTools;
import com.kwai.monitor.payload.TurboHelper;
import com.tapsdk.antiaddiction.Config;
import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;
import com.weeke.tools.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Implements the WeChat SDK event handler, so onReq/onResp are called from handleIntent in
 * onNewIntent and in the registration methods, and Unity's lifecycle callbacks for unload and
 * quit.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler, IUnityPlayerLifecycleEvents
{
    /**
     * Assigned in onCreate and read by every static method; it refers to the most recently created
     * instance of this activity.
     */
    public static WXEntryActivity app;
    /**
     * Created in onCreate; every lifecycle and input override below uses it without a null check.
     */
    public static UnityPlayer mUnityPlayer;
    // 是否初始化完成
    private static boolean isLoginYSDK;

    private static final boolean isDebug = true;
    /**
     * Passed as the third argument of the crash reporter's init in StaticInit.
     */
    private static final boolean istest = false;

    /**
     * Filled from AndroidUnityTools.GetWXAPPID by registerToWX or SetInitWXLogin, and empty until
     * one of them runs.
     */
    public static String WX_APPID = "";
    public static String WX_SECRET = "";

    /**
     * Assigned in SetTapTapAnt to the "uuid_save" preferences file, which holds the persisted
     * device ID.
     */
    public static SharedPreferences shared1;
    private static SharedPreferences.Editor editor1;

    public static SharedPreferences sharedCheck;
    private static SharedPreferences.Editor editorCheck;

    /**
     * Null until registerToWX or SetInitWXLogin runs. onNewIntent checks for null, but WXLogin
     * dereferences it directly, so registration must come first.
     */
    public static IWXAPI mWXapi;
    /**
     * Created only when registerApp succeeds; its handler only logs when it receives a message
     * with what == 0.
     */
    public static Handler myHandler;

    /**
     * Holds the last successful authorisation code from onResp and stays empty until a login
     * succeeds.
     */
    public static String vx_code="";

    public static String app_version = "";
    public static String bfree = "";
    public static String bfserver = "";
    public static String ceshi = "";
    public static String isAdb = "";
    public static String is_moni = "";
    public static String mac = "";
    public static String md5 = "";
    public static String mobile_brand = "";
    public static String mobile_mft = "";
    public static String mobile_model = "";
    public static String mobile_sys_version = "";
    public static String user_channel = "";

    /**
     * Lets the game read the code later, in addition to the copy pushed through
     * AndroidCallUnityCallBackByWXLogin.
     */
    public static String GetVXCode(){
        return vx_code;
    }


    public static String UserId = "";

    public static void SetUserId(String userId){
        UserId = userId;
    }
    public static String ShiWanUserId="";

    public static void SetShiWanUserId(String userId){
        ShiWanUserId = userId;
    }

    public static String GetShiWanUserId(){
        return ShiWanUserId;
    }

    //获取用户id
    public static String GetUserId(){
        return UserId;
    }

    /**
     * Schedules the app's launch intent on the wall-clock alarm 3000 ms ahead and then ends the
     * process. The alarm is held by the system, so it survives System.exit and relaunches the app.
     * The alarm must be set before exit, or nothing restarts it.
     */
    public static void ReStartApp(){
        Intent intent=app.getPackageManager().getLaunchIntentForPackage(app.getApplication().getPackageName());
        PendingIntent pi =PendingIntent.getActivity(app.getApplicationContext(), 0, intent, 0);
        AlarmManager mgr = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 3000, pi);
        System.exit(0);
    }

    //权限相关

    public static String[] permissions1 = {
            Manifest.permission.INTERNET,
    };

    /**
     * Wider permission set, used whenever restrict_time is any value other than 1.
     */
    public static String[] permissions2 = {
            Manifest.permission.INTERNET,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,//位置权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,//存储权限
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.CHANGE_NETWORK_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    /**
     * Set to true only by CheckPermissionsByGame once every permission in the active array is
     * granted, and never reset here.
     */
    public static boolean isPermissions = false;

    public static String imei = "";
    public static String oaid = "";
    public static String net_k = "";
    public static String net_v = "";
    /**
     * Null until CheckPermissions picks permissions1 or permissions2. CheckPermissionsByGame
     * iterates it on API 23 and later, so CheckPermissions must run first.
     */
    public static String[] permissions;
    public static boolean isCloseSplash = false;
    /**
     * Guard for InitSDK, so its body runs at most once per process.
     */
    public static boolean isInit = false;
    public static boolean locationIsInit = false;

    public static int android_restrict_time = 1;
    /**
     * Holds the auth_login value after CheckPermissions swaps it, so 0 here means the caller
     * passed 1.
     */
    public static int android_auth_login = 0;
    public static boolean isRequestLogin = false;
    /**
     * Entry from Unity that picks the permission set and either requests missing permissions or
     * reports straight back. auth_login 0 and 1 are swapped and other values pass unchanged (0→1,
     * 1→0, 2→2). Example: restrict_time=1, is_login=true, INTERNET granted → nothing to request →
     * "2" is sent. With anything missing, the request uses code 0 and the answer arrives in
     * onRequestPermissionsResult. Below API 23 nothing is sent to Unity from here.
     */
    public static void CheckPermissions(int restrict_time,int auth_login,boolean is_login)
    {
        //传入的auth_login取值0和1互换
        if(auth_login==0){auth_login=1;}
        else if(auth_login==1){auth_login=0;}

        try
        {
            // Any exception from the engine setup is swallowed so the permission flow below still
            // runs.
            if(AndroidUnityTools.GetJLFirst()==1)
            {
                AndroidUnityTools.InitOceanEngine();
            }
        }catch (Exception e){}

        // Stored statically because onRequestPermissionsResult runs later and reads these values
        // to decide its callback.
        android_restrict_time = restrict_time;
        android_auth_login = auth_login;
        isRequestLogin = is_login;
        Log.d("restrict_time",String.valueOf(restrict_time));
        if(android_restrict_time ==1){
            permissions = permissions1;
        }else {
            permissions = permissions2;
        }
        Log.d("restrict_time",String.valueOf(permissions));
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            List<String> mPermissionList = new ArrayList<>();
            for (String permission : permissions) //一次遍历
            {
                if (app.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                {
                    mPermissionList.add(permission);
                }
            }
            Log.d("isRequestLogin",String.valueOf(isRequestLogin));

            // Request code 0 must match the check in onRequestPermissionsResult, or the result is
            // ignored.
            if (mPermissionList.size() > 0)//有权限没有通过，需要申请
            {
                String[] strArr = new String[mPermissionList.size()];
                mPermissionList.toArray(strArr);
                app.requestPermissions(strArr, 0);
            }
            else
            { //直接执行相应操作了
                if(isRequestLogin)
                {
                    UnityPlayer.UnitySendMessage("LoginPanel","AndroidCallUnityCallBack","2");
                }
                else
                {
                    UnityPlayer.UnitySendMessage("LoginPanel","AndroidCallUnityCallBack","3");
                }

            }
        }
    }

    /**
     * Counts granted entries. If all are granted, it sends "2" for a login request and "3"
     * otherwise, the same codes CheckPermissions sends when nothing was missing. Example: 3
     * requested, 2 granted → successCount 2 < 3 → denial branch. On denial with stored auth 0,
     * only a login request gets "1"; otherwise the user sees a blocking dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0)//权限申请
        {
            int successCount = 0;//已授权的个数
            for (int result : grantResults)
            {
                if (result == PackageManager.PERMISSION_GRANTED)
                {
                    successCount++;
                }
            }
            // An empty grantResults array gives 0 >= 0 and is treated as fully granted.
            if(successCount>=grantResults.length)
            {
                Log.d("isRequestLogin",String.valueOf(isRequestLogin));
                if(isRequestLogin)
                {
                    UnityPlayer.UnitySendMessage("LoginPanel","AndroidCallUnityCallBack","2");
                }
                else
                {
                    UnityPlayer.UnitySendMessage("LoginPanel","AndroidCallUnityCallBack","3");
                }

            }
            else
            {
                // The stored value is the swapped one, so this quiet branch is taken when Unity
                // passed auth_login=1.
                if(android_auth_login==0)
                {
                    if(isRequestLogin)
                    {
                        //权限被拒绝，通知Unity
                        UnityPlayer.UnitySendMessage("LoginPanel","AndroidCallUnityCallBack","1");
                    }
                }
                else
                {
                    // The dialog is built on the UI thread and cannot be cancelled, so the user
                    // must pick one of the two buttons.
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            new AlertDialog.Builder(app).setTitle("温馨提示").setMessage("应用需要相应的权限，否则无法正常使用，请前往应用设置进行授权或返回上一页面。")
                                    .setPositiveButton("前往设置", new DialogInterface.OnClickListener()
                                    {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        // Opens the system details page for this package, where
                                        // the user can grant the permissions by hand.
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }
                                    }).setNegativeButton("返回", new DialogInterface.OnClickListener()
                                    {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        // Finishes every activity in the task and then kills the
                                        // process; System.exit after killProcess is a second way
                                        // of ending it.
                                        app.finishAffinity();
                                        android.os.Process.killProcess(android.os.Process.myPid());
                                        System.exit(0);
                                    }
                                }).setCancelable(false).create().show();

                        }
                    });

                }
            }
        }
    }


    /**
     * Window features must be requested before content is set, so the no-title request comes
     * first. The Unity command line from the "unity" extra is passed through
     * updateUnityCommandLineArguments and written back before the player is built, so the player
     * sees the rewritten value. The splash overlay is added after setContentView because it is
     * stacked on top of the player's view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        app = WXEntryActivity.this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Hides the navigation bar in immersive mode on top of the fullscreen flag set just above.
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        getWindow().setAttributes(lp);
        String cmd = getIntent().getStringExtra("unity");
        cmd = updateUnityCommandLineArguments(cmd);
        getIntent().putExtra("unity", cmd);
        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        //添加启动屏
        SetGameAdvice();
        StaticInit();
    }

    /**
     * Starts the crash reporter. Exceptions are dropped so a failure there does not stop start-up.
     */
    public static void StaticInit()
    {
        try
        {
            //bugly，第三个参数为false时SDK在Logcat中不输出日志
            CrashReport.initCrashReport(app, "YOUR_BUGLY_APP_ID", istest);
        }catch (Exception e){
        }
    }

    /**
     * One-shot wrapper: the flag is set before the work, so even a failing first call is not
     * retried.
     */
    public static void InitSDK(){
        if(!isInit)
        {
            isInit = true;
            SetLocationInit();
        }
    }

    /**
     * Only asks AndroidUnityTools for the user channel. It is guarded when reached through
     * InitSDK, but direct calls run every time.
     */
    public static void SetLocationInit(){
        AndroidUnityTools.GetUserChannel();
    }
    
    /**
     * Appends the key as the last query value of a URL-encoded deep link. startActivity throws
     * when no installed app handles the scheme, and that case returns false.
     */
    public boolean joinQQGroup(String key)
    {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try
        {
            startActivity(intent);
            return true;
        }
        catch (Exception e)
        {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }
    
    /**
     * Non-static inner class, so an instance needs an enclosing activity. It carries a single int,
     * watch_ad.
     */
    public class JsonWatch
    {
        public int watch_ad;   
    }

    /**
     * Runs the same grant scan as CheckPermissions but never requests anything. It returns false
     * if any permission is missing, and otherwise marks isPermissions and returns true. Below API
     * 23 it returns true without changing isPermissions.
     */
    public static boolean CheckPermissionsByGame()
    {
        boolean result = true;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            List<String>  mPermissionList = new ArrayList<>();
            for (String permission : permissions) //一次遍历
            {
                if (app.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                {
                    mPermissionList.add(permission);
                }
            }

            if (mPermissionList.size() > 0)//有权限没有通过
            {
                return false;
            }
            else
            {
                if(mPermissionList.size() <= 0)
                {
                    isPermissions = true;
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * The splash overlay view. It stays referenced after removal, so CloseGameAdvice can safely
     * run removeView on it again.
     */
    public static FrameLayout gameAdvice;
    /**
     * Builds a black full-screen overlay and adds it above the activity content; it must run on
     * the UI thread after setContentView. It first tries the drawable named "start", sized width
     * by height+500 (1080x2400 → 1080x2900). If the lookup or drawable throws, it uses a text
     * warning instead, sized width+300 by height+300, with the text box width-800 wide (1080 → 280
     * px) and 800 px tall.
     */
    public static void SetGameAdvice()
    {
        //创建启动屏图层
        gameAdvice = new FrameLayout(app);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER ;
        int width = Utils.getScreenWidth(app);
        int height = Utils.getRealHeight(app);
        try{
            lp.height = height + 500;
            lp.width = width;
            gameAdvice.setLayoutParams(lp);
            gameAdvice.setBackgroundColor(Color.parseColor("#000000"));
            ImageView imageView = new ImageView(app);
            // A failed resource lookup or drawable load lands in the catch block, which shows the
            // text fallback.
            imageView.setImageDrawable(app.getResources().getDrawable(Utils.getResourceData("drawable", "start")));
            gameAdvice.addView(imageView);
        }
        catch (Exception e){
            lp.height = height + 300;
            lp.width = width + 300;
            gameAdvice.setLayoutParams(lp);
            gameAdvice.setBackgroundColor(Color.parseColor("#000000"));
            TextView textView = new TextView(app);
            textView.setText("          健康游戏忠告          \r\n抵制不良游戏，拒绝盗版游戏。\r\n注意自我保护，谨防受骗上当。\r\n适度游戏益脑，沉迷游戏伤身。\r\n合理安排时间，享受健康生活。");
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(20);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(false);//可以换行显示
            textView.setWidth(width-800);
            textView.setHeight(800);
            textView.setVisibility(View.VISIBLE);
            gameAdvice.addView(textView);
        }
        gameAdvice.setVisibility(View.VISIBLE);
        //获取Activity最顶层view
        final ViewGroup parent = app.findViewById(android.R.id.content);
        //添加到Activity 顶层view视图
        parent.addView(gameAdvice);
    }

    /**
     * Callable from any thread because the work is posted to the UI thread. The overlay is removed
     * first and only then is the anti-addiction flow started, so its dialogs are not hidden behind
     * the splash. SetTapTapAnt runs even when no overlay exists.
     */
    public static void CloseGameAdvice()
    {
        app.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                final ViewGroup parent = app.findViewById(android.R.id.content);
                //从Activity 顶层view视图移除
                if(gameAdvice!=null)
                {
                    parent.removeView(gameAdvice);
                }
                //启动屏移除后再启动防沉迷
                SetTapTapAnt();
            }
        });
    }

    /**
     * Reads the int manifest meta-data "TapTapAnt" and runs the anti-addiction SDK only when it is
     * 1. The device ID is a random UUID created on first use and saved in the "uuid_save"
     * preferences, so later launches reuse the same ID. A missing package is only logged.
     */
    public static void SetTapTapAnt()
    {
        try
        {
            ApplicationInfo applicationInfo = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            int TapTapAnt = applicationInfo.metaData.getInt("TapTapAnt"); // 1 打开TAPTAP防沉迷 0 关闭Taptap防沉迷
            if(TapTapAnt==1)
            {

                shared1 = app.getSharedPreferences("uuid_save", Context.MODE_PRIVATE);
                String uuid = shared1.getString("uuid_save", "");
                editor1 = shared1.edit();
                if(uuid == "")
                {
                    // 产生UUID的唯一字符串
                    String idstr = (UUID.randomUUID()).toString();
                    // 将UUID唯一字符串写入SharedPreferences
                    editor1.putString("uuid_save", idstr);
                    // commit writes synchronously, so the ID is stored on disk before it is handed
                    // to the SDK.
                    editor1.commit();
                    uuid = idstr;
                }
                TapTapAntiAddiction(uuid);
            }
        }
        catch (PackageManager.NameNotFoundException e){
            Log.e("TapTapAnt", e.getMessage());
        }
    }
    
    /**
     * Configures the anti-addiction UI kit with account login and account switching turned off,
     * registers the result callback and then starts it for the given device ID. init must come
     * before startup so the callback is in place. Code 9002 shows a toast and a non-cancellable
     * dialog whose only button ends the process. Code 500 and every other code are ignored.
     */
    public static void TapTapAntiAddiction(String deviceId)
    {

        Config config = new Config.Builder()
                .withClientId("YOUR_TAPTAP_CLIENT_ID")
                .enableTapLogin(false)              // 是否使用 taptap 账号进行登录
                .showSwitchAccount(false)           // 简单模式下是否显示切换账号
                .build();                           // 创建配置信息
        
        AntiAddictionUIKit.init(app, config, new AntiAddictionUICallback()
                {
                    @Override
                    public void onCallback(int code, Map<String, Object> map)
                    {
                        //code=9002 没有完成实名信息注册
                        switch (code)
                        {
                            case 500:
                                break;
                            case 9002:
                                showToast("您的账号没有进行实名认证", Toast.LENGTH_LONG);
                                AlertDialog.Builder builder = new AlertDialog.Builder(app);
                                builder.setTitle("游戏温馨提示")
                                        .setMessage("根据国家防沉迷通知的相关要求，所有用户必须使用真实有效身份信息进行实名认证，建议您完成实名认证再进行游戏。")
                                        .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                onExitApp();
                                            }
                                        });
                                builder.setCancelable(false);
                                builder.show();
                                break;
                            default:
                                break;
                        }
                    }
                }
        );
        AntiAddictionUIKit.startup(app,deviceId);
    }
    
    /**
     * Hands the URL to whatever app handles ACTION_VIEW. Uri.parse does not validate it, and if no
     * app can open it startActivity throws to the caller.
     */
    public static void UpdateUnityGame(String url)
    {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        app.startActivity(intent);
    }

    /**
     * When Unity unloads, the task goes to the background and the activity stays alive.
     */
    @Override
    public void onUnityPlayerUnloaded()
    {
        moveTaskToBack(true);
    }

    /**
     * Quitting the player ends this whole process.
     */
    @Override
    public void onUnityPlayerQuitted() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * setIntent makes later getIntent calls return the new intent. The intent is forwarded to
     * Unity and then parsed by the WeChat SDK, which is how auth and share results reach onResp.
     * The null check skips that parsing before registration.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        mUnityPlayer.newIntent(intent);

        if (mWXapi != null)
        {
            mWXapi.handleIntent(intent, this);//必须调用此句话
        }
    }

    /**
     * The player is destroyed before the activity's own teardown.
     */
    @Override
    protected void onDestroy() {
        Log.e("流程测试onDestroy1","流程测试onDestroy1");
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Log.e("流程测试onPause2","流程测试onPause2");
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    protected void onResume() {
        Log.e("流程测试onResume3","流程测试onResume3");
        super.onResume();

        mUnityPlayer.resume();

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level is passed to the player; lower trim levels are ignored.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events go straight to the player. Other keys take normal dispatch, which
        // ends in onKeyDown/onKeyUp, and those inject them too.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The player's return value serves as the handled flag, so keys the player ignores fall
        // back to default handling.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    /*API12*/
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }




    /**
     * An incoming request leaves the activity open: it hosts the game.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * For an auth response with errCode 0, the code is cast out of SendAuth.Resp, which is valid
     * only for that type, stored in vx_code and passed to Unity's
     * AndroidCallUnityCallBackByWXLogin. A failed or cancelled auth sends nothing, so Unity gets
     * no callback for it. Share results are matched but all left without action.
     */
    @Override
    public void onResp(BaseResp baseResp)
    {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) // 微信登录授权返回
        {
            int errCode = baseResp.errCode;
            if(errCode == 0)
            {
                String code = ((SendAuth.Resp) baseResp).code;
                vx_code = code;
                // 传code  拿这个code获取token
                Log.d("wx_code","received");
                UnityPlayer.UnitySendMessage("LoginPanel","AndroidCallUnityCallBackByWXLogin",code);

            }
        }
        else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) // 分享返回
        {
            switch (baseResp.errCode)
            {
                // OK, denied and cancelled share results leave the activity open: it hosts the
                // game.
                case BaseResp.ErrCode.ERR_OK:
                    break;

                case BaseResp.ErrCode.ERR_AUTH_DENIED://错误码-4
                    break;

                case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                    break;
            }
        }

    }

    /**
     * 注册到微信
     */

    public static void registerToWX() {
        // Does the same work as SetInitWXLogin but has no guard. Each call builds a new API object
        // that replaces mWXapi and registers the app ID again. handleIntent on the launch intent
        // lets an activity started by WeChat deliver its response at once.
        WX_APPID = AndroidUnityTools.GetWXAPPID();
        mWXapi = WXAPIFactory.createWXAPI(app, WX_APPID, true);
        mWXapi.handleIntent(app.getIntent(), app); //只用于微信返回操作
        //将应用的appId注册到微信
        if (mWXapi.registerApp(WX_APPID)) {
            Log.e("流程测试中微信注册3.5","微信注册成功");//微信注册成功
            // A Handler built with no Looper argument binds to the calling thread's Looper, so
            // this must run on a thread that has one.
            myHandler = new Handler() {
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        Log.e("流程测试中微信注册3","微信登陆");//微信登陆
                    }
                    super.handleMessage(msg);
                }

            };
        }
        else {
            Log.e("流程测试中微信注册4","微信注册失败");//微信注册失败
        }
    }
    /**
     * Requires mWXapi. Without WeChat installed it only shows a toast. Otherwise it sends an auth
     * request with the userinfo scope and a fixed state string, and the result comes back later
     * through handleIntent into onResp.
     */
    public static void WXLogin() {
        Log.e("登陆流程","VXLogin");
        // This may be called from any thread, so the toast is posted to the UI thread.
        if (!mWXapi.isWXAppInstalled()) {
            //提醒用户没有安装微信
            showToast("请先安装微信");

        } else {
            Log.e("登陆流程","VXLogin1");
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "zhixiang";
            mWXapi.sendReq(req);//结果在onResp中回调
            Log.e("登陆流程","VXLogin1111");
        }

    }

    /**
     * 默认使用Toast.LENGTH_SHORT
     *
     * @param text 输出信息
     */
    public static void showToast(final String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    /**
     * Toast needs a thread with a Looper, so the work is posted to the UI thread. That lets
     * showToast be called from the Unity thread or from SDK callbacks.
     */
    public static void showToast(final String text, final int type) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, text, type).show();
            }
        });
    }

    /**
     * Written only by the private changeExecuteState.
     */
    public static boolean mAntiAddictExecuteState;
    /**
     * Ends the whole process through onExitApp; no account state is cleared here.
     */
    public static void userLogout() {
        onExitApp();
    }

    public static void onExitApp() {
        // Exits the JVM directly without finishing the activity, so onDestroy is not run first.
        System.exit(0);
    }

    public static String getTime() {
        // Whole seconds since the epoch as a decimal string; the millisecond remainder is dropped
        // (1700000123456 ms → "1700000123").
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static void changeExecuteState(final boolean isState) {
        mAntiAddictExecuteState = isState;
    }

    public static int onclickCount = 0;

    public static void setOnClickClear() {
        onclickCount = 0;//重置
    }

    public static int getOnclickCount() {
        return onclickCount;
    }


    //是否初始化依赖项
    public static boolean isSetInitAd = false;
    /**
     * Each flag is set before its work starts and is never cleared in this class, so a failed
     * setup is not retried by its guarded method.
     */
    public static boolean isSetInitYsdk = false;
    public static boolean isSetInitWXLogin = false;
    public static boolean isSetOAIDOwn = false;
    public static boolean isSetOAID = false;
    public static boolean isSetTongDun = false;
    public static boolean isSetBD = false;
    public static boolean isSetKsInit = false;


    /**
     * Runs TurboHelper.getChannel once per process.
     */
    public static void SetKSInit(){
        if(!isSetKsInit)
        {
            isSetKsInit = true;
            TurboHelper.getChannel(app);
        }
    }

    /**
     * Picks the ad SDK by an exact, case-sensitive match on AndroidUnityTools.sdk_ad_channel,
     * which must be non-null. An unknown value starts nothing but still sets the flag, so a later
     * value is not picked up.
     */
    public static void SetInitAd(){
        if(!isSetInitAd)
        {
            isSetInitAd = true;
            //广告依赖
            if(AndroidUnityTools.sdk_ad_channel.equals("GroMore")){
                GMAdManagerHolder.init(app);//初始化
            }
            else if(AndroidUnityTools.sdk_ad_channel.equals("TopOn")){
                TOAdManagerHolder.init(app, AndroidUnityTools.sdk_app_id, AndroidUnityTools.sdk_app_key);
            }
            else if(AndroidUnityTools.sdk_ad_channel.equals("ToBid")){
                ToBidAdManagerHolder.init(app);
            }
            else if(AndroidUnityTools.sdk_ad_channel.equals("Gdt")){
                YLHAdManagerHolder.init(app);//优量汇初始化
            }
            else if(AndroidUnityTools.sdk_ad_channel.equals("BaiDu")){
                BDAdManagerHolder.init(app); //初始化
            }
        }
    }

    //isThread为true时不检查是否已初始化，直接初始化
    public static void SetInitAd(boolean isThread){
        try
        {
            if(isThread){
                if(AndroidUnityTools.sdk_ad_channel.equals("GroMore"))
                {
                    GMAdManagerHolder.init(app);//初始化
                }
                else if(AndroidUnityTools.sdk_ad_channel.equals("TopOn"))
                {
                    TOAdManagerHolder.init(app, AndroidUnityTools.sdk_app_id, AndroidUnityTools.sdk_app_key);
                }
                else if(AndroidUnityTools.sdk_ad_channel.equals("ToBid"))
                {
                    ToBidAdManagerHolder.init(app);
                }
                else if(AndroidUnityTools.sdk_ad_channel.equals("Gdt")){
                    YLHAdManagerHolder.init(app);//优量汇初始化
                }
                else if(AndroidUnityTools.sdk_ad_channel.equals("BaiDu")){
                    BDAdManagerHolder.init(app); //初始化
                }
            }else{
                SetInitAd();
            }
        }
        catch (Exception ex){

        }

    }

    /**
     * initYSDK has an empty body, so this only flips the flag.
     */
    public static void SetInitYsdk(){
        if(!isSetInitYsdk)
        {
            isSetInitYsdk = true;
            initYSDK();
        }
    }

    /**
     * Guarded version of registerToWX: the WeChat API is built and registered at most once per
     * process.
     */
    public static void SetInitWXLogin(){
        if(!isSetInitWXLogin)
        {
            isSetInitWXLogin = true;
            WX_APPID = AndroidUnityTools.GetWXAPPID();
            mWXapi = WXAPIFactory.createWXAPI(app, WX_APPID, true);
            mWXapi.handleIntent(app.getIntent(), app); //只用于微信返回操作
            //将应用的appId注册到微信
            if (mWXapi.registerApp(WX_APPID)) {
                Log.e("流程测试中微信注册3.5","微信注册成功");//微信注册成功
                myHandler = new Handler() {
                    public void handleMessage(Message msg) {
                        if (msg.what == 0) {
                            Log.e("流程测试中微信注册3","微信登陆");//微信登陆
                        }
                        super.handleMessage(msg);
                    }

                };
            }
            else {
                Log.e("流程测试中微信注册4","微信注册失败");//微信注册失败
            }
        }
    }

    /**
     * Calls the OAID helper at most once; SetOAID below uses a separate helper and its own flag.
     */
    public static void SetOAIDOwn(){
        if(!isSetOAIDOwn)
        {
            isSetOAIDOwn = true;
            AndroidUnityTools.GetOAIDByOwn();//获取oaid依赖 OAID
        }
    }

    public static void SetOAID(){
        if(!isSetOAID)
        {
            isSetOAID = true;
            AndroidUnityTools.GetOAID();//获取oaid依赖
        }
    }

    public static void SetTongDun(){
        if(!isSetTongDun)
        {
            isSetTongDun = true;
            AndroidUnityTools.InitTongDun();//获取同盾依赖
        }
    }

    public static void SetBD(){
        if(!isSetBD)
        {
            isSetBD = true;
            AndroidUnityTools.InitBDLocation();//依赖百度定位
        }
    }

    /**
     * Calls Close on the native and banner ad singletons. Unlike showToast, it does not post to
     * the UI thread itself.
     */
    public static void SetParamClear(){
        //关闭原生广告和横幅广告
        NativeAd.Instance().Close();
        BannerAd.Instance().Close();

    }

    /**
     * Empty body; SetNativeAdView and initYSDK below are empty as well, so calling them has no
     * effect.
     */
    public static void SetOtherInit()
    {
    }

    public static void SetNativeAdView(){
    }

    public static void initYSDK()
    {
    }

    //修改unity启动参数
    protected String updateUnityCommandLineArguments(String cmdLine)
    {
        // Returns the argument unchanged, so onCreate writes the same "unity" extra back, null
        // included. A subclass can override this to rewrite it.
        return cmdLine;
    }


}
