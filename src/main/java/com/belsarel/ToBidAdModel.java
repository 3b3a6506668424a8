package com.belsarel;

import java.util.List;

//ToBid的一个广告位：配置"adCode,ecpm|adCode,ecpm"中的一项
public class ToBidAdModel {
    public String adCode = "";
    public int ecpm = 0;

    /**
     * Fills kps from the configuration once: an empty configuration or an already filled kps leaves
     * it as it is. An entry without ",ecpm" or with a non-numeric ecpm throws.
     */
    public static void Parse(String config, List<ToBidAdModel> kps) {
        if (config == null || config.equals("") || kps.size() > 0) {
            return;
        }
        for (String code : config.split("\\|")) {
            String[] kp = code.split(",");
            ToBidAdModel model = new ToBidAdModel();
            model.adCode = kp[0];
            model.ecpm = Integer.parseInt(kp[1]);
            kps.add(model);
        }
    }

    //轮询：下一个索引，过了最后一个回到0
    public static int Next(int index, List<ToBidAdModel> kps) {
        return index + 1 >= kps.size() ? 0 : index + 1;
    }
}
