package com.belsarel;

import java.util.List;

//GroMore广告位：代码和底价
public class GMRAdModel {
    //ID
    public String adCode = "";
    public int ecpm = 0;

    /**
     * Fills an empty kps from "code,ecpm|code,ecpm" (e.g. "a1,30|a2,50"); a filled kps keeps its
     * first list. An entry without a comma or a number throws.
     */
    public static void FillKps(List<GMRAdModel> kps, String ids) {
        if (ids.equals("") || kps.size() > 0) {
            return;
        }
        for (String id : ids.split("\\|")) {
            String[] adSplit = id.split(",");
            GMRAdModel model = new GMRAdModel();
            model.adCode = adSplit[0];
            model.ecpm = Integer.parseInt(adSplit[1]);
            kps.add(model);
        }
    }

    //轮询：下一个广告位的索引，最后一个之后回到0
    public static int NextIndex(int index, List<GMRAdModel> kps) {
        return index + 1 >= kps.size() ? 0 : index + 1;
    }

    //"plat|ecpm|1|code|millis"：平台和代码取自广告网络名称，价格缺失时用配置的底价
    public static String ShowInfo(String adNetworkName, String preEcpm, int ecpm) {
        return YLHSplashAd.GetPlatName(adNetworkName) + "|" + BDSplashAd.GetEcpm(preEcpm, ecpm) + "|1|"
                + YLHSplashAd.GetAdCode(adNetworkName) + "|" + System.currentTimeMillis();
    }
}
