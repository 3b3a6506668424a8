/*
 * Routes native ad calls to one of five backend classes chosen by the integer from
 * AndroidUnityTools.GetSdkType: 1 GMRNativeAd, 2 TONativeAd, 3 ToBidNativeAd, 4 YLHNativeAd, 5
 * BDNativeAd. Every forwarding method repeats the same branch chain inside a try block that
 * discards any exception, so a failing backend call returns quietly. Instance methods reach each
 * backend through that backend's own Instance singleton, while SetCanShow writes a static canShow
 * field on the chosen class. Only GetQueueAdCount has a fallback for a type outside 1 to 5; the
 * other methods then do nothing.
 */
package com.belsarel;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.eachother.AndroidUnityTools;

import java.util.ArrayDeque;
import java.util.Calendar;
import java.util.Queue;

//原生
public class NativeAd {
    /**
     * Declared volatile so a thread that sees a non-null value in the unlocked check also sees a
     * fully constructed object.
     */
    private volatile static NativeAd instance;
    public static NativeAd Instance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each constructing one.
        if (instance == null) {
            synchronized (NativeAd.class) {
                if (instance == null) {
                    instance = new NativeAd();
                }
            }
        }
        return instance;
    }

    //广告管理容器
    public Queue<GMNativeAd> queueAd = new ArrayDeque<>();
    public NativeAd(){}

    //初始化广告
    public void Init(String adid, int count){
        try {
            // GetSdkType is called again for each comparison, and adid and count pass through
            // unchanged; a type outside 1 to 5 matches no branch and nothing is initialized.
            if (AndroidUnityTools.GetSdkType() == 1){
                GMRNativeAd.Instance().Init(adid, count);
            }else if (AndroidUnityTools.GetSdkType() == 2){
                TONativeAd.Instance().Init(adid, count);
            }else if (AndroidUnityTools.GetSdkType() == 3){
                ToBidNativeAd.Instance().Init(adid, count);
            }else if (AndroidUnityTools.GetSdkType() == 4){
                YLHNativeAd.Instance().Init(adid, count);
            }else if (AndroidUnityTools.GetSdkType() == 5){
                BDNativeAd.Instance().Init(adid, count);
            }
        }catch (Exception e){

        }
    }

    //加载广告
    public void Load() {
        try {
            if (AndroidUnityTools.GetSdkType() == 1){
                GMRNativeAd.Instance().Load();
            }else if (AndroidUnityTools.GetSdkType() == 2){
                TONativeAd.Instance().Load();
            }else if (AndroidUnityTools.GetSdkType() == 3){
                ToBidNativeAd.Instance().Load();
            }else if (AndroidUnityTools.GetSdkType() == 4){
                YLHNativeAd.Instance().Load();
            }else if (AndroidUnityTools.GetSdkType() == 5){
                BDNativeAd.Instance().Load();
            }
        }catch (Exception e){

        }
    }

    //指定广告是否可用
    public static void SetCanShow(boolean canload) {
        // Sets a static flag on the selected class rather than on its singleton, so it applies to
        // that backend class as a whole; for any other type nothing is written.
        try {
            if (AndroidUnityTools.GetSdkType() == 1){
                GMRNativeAd.canShow = canload;
            }else if (AndroidUnityTools.GetSdkType() == 2){
                TONativeAd.canShow = canload;
            }else if (AndroidUnityTools.GetSdkType() == 3){
                ToBidNativeAd.canShow = canload;
            }else if (AndroidUnityTools.GetSdkType() == 4){
                YLHNativeAd.canShow = canload;
            }else if (AndroidUnityTools.GetSdkType() == 5){
                BDNativeAd.canShow = canload;
            }
        }catch (Exception e){

        }
    }

    //广告数量
    public int GetQueueAdCount() {
        // Returns the selected backend's pool size as is, with no adjustment made here.
        try {
            if (AndroidUnityTools.GetSdkType() == 1) {
                return GMRNativeAd.Instance().GetQueueAdCount();
            } else if (AndroidUnityTools.GetSdkType() == 2) {
                return TONativeAd.Instance().GetQueueAdCount();
            } else if (AndroidUnityTools.GetSdkType() == 3) {
                return ToBidNativeAd.Instance().GetQueueAdCount();
            } else if (AndroidUnityTools.GetSdkType() == 4) {
                return YLHNativeAd.Instance().GetQueueAdCount();
            } else if (AndroidUnityTools.GetSdkType() == 5) {
                return BDNativeAd.Instance().GetQueueAdCount();
            }
            // Types outside 1 to 5 fall back to GMRNativeAd, so a type of 7 returns
            // GMRNativeAd.Instance().GetQueueAdCount().
            return GMRNativeAd.Instance().GetQueueAdCount();
        } catch (Exception e) {
            // Any exception, including one from the fallback, gives 0, so callers cannot tell a
            // failure from an empty pool.
            return 0;
        }
    }

    //显示原生广告
    public void ShowNativeAd() {
        // No count check happens here before showing; that decision belongs to the selected
        // backend.
        try {
            if (AndroidUnityTools.GetSdkType() == 1) {
                GMRNativeAd.Instance().ShowNativeAd();
            } else if (AndroidUnityTools.GetSdkType() == 2) {
                TONativeAd.Instance().ShowNativeAd();
            } else if (AndroidUnityTools.GetSdkType() == 3) {
                ToBidNativeAd.Instance().ShowNativeAd();
            } else if (AndroidUnityTools.GetSdkType() == 4) {
                YLHNativeAd.Instance().ShowNativeAd();
            } else if (AndroidUnityTools.GetSdkType() == 5) {
                BDNativeAd.Instance().ShowNativeAd();
            }
        } catch (Exception e) {
        }
    }

    //关闭原生广告
    public void Close() {
        try {
            if (AndroidUnityTools.GetSdkType() == 1) {
                GMRNativeAd.Instance().Close();
            } else if (AndroidUnityTools.GetSdkType() == 2) {
                TONativeAd.Instance().Close();
            } else if (AndroidUnityTools.GetSdkType() == 3) {
                ToBidNativeAd.Instance().Close();
            } else if (AndroidUnityTools.GetSdkType() == 4) {
                YLHNativeAd.Instance().Close();
            } else if (AndroidUnityTools.GetSdkType() == 5) {
                BDNativeAd.Instance().Close();
            }
        } catch (Exception e) {
        }
    }

    public void SetNativeAdViewAndBuildAd(){
    }

    /**
     * Static, unlike ShowNativeAd and Close, yet it still reaches each backend through its
     * Instance singleton, so it can be called without a NativeAd instance.
     */
    public static void CloseAdForInterstitialFullAd() {
        try {
            if (AndroidUnityTools.GetSdkType() == 1) {
                GMRNativeAd.Instance().CloseAdForInterstitialFullAd();
            } else if (AndroidUnityTools.GetSdkType() == 2) {
                TONativeAd.Instance().CloseAdForInterstitialFullAd();
            } else if (AndroidUnityTools.GetSdkType() == 3) {
                ToBidNativeAd.Instance().CloseAdForInterstitialFullAd();
            } else if (AndroidUnityTools.GetSdkType() == 4) {
                YLHNativeAd.Instance().CloseAdForInterstitialFullAd();
            } else if (AndroidUnityTools.GetSdkType() == 5) {
                BDNativeAd.Instance().CloseAdForInterstitialFullAd();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Static counterpart of CloseAdForInterstitialFullAd, forwarding to the same backend chosen by
     * type.
     */
    public static void ShowAdForInterstitialFullAd() {
        try {
            if (AndroidUnityTools.GetSdkType() == 1) {
                GMRNativeAd.Instance().ShowAdForInterstitialFullAd();
            } else if (AndroidUnityTools.GetSdkType() == 2) {
                TONativeAd.Instance().ShowAdForInterstitialFullAd();
            } else if (AndroidUnityTools.GetSdkType() == 3) {
                ToBidNativeAd.Instance().ShowAdForInterstitialFullAd();
            } else if (AndroidUnityTools.GetSdkType() == 4) {
                YLHNativeAd.Instance().ShowAdForInterstitialFullAd();
            } else if (AndroidUnityTools.GetSdkType() == 5) {
                BDNativeAd.Instance().ShowAdForInterstitialFullAd();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Current time in milliseconds since the Unix epoch as a decimal string, read from Calendar;
     * it does not depend on the ad type.
     */
    public String GetTimeStamp() {
        return String.valueOf(Calendar.getInstance().getTimeInMillis());
    }

}
