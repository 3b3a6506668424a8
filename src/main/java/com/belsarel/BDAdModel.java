package com.belsarel;

import java.util.List;

public class BDAdModel {
    //ID
    public String adCode = "";
    /**
     * Parsed from the number after the comma in one "code,ecpm" entry; defaults to zero.
     */
    public int ecpm = 0;

    /**
     * Fills an empty kps from "code,ecpm|code,ecpm" (e.g. "a1,30|a2,50"); a filled kps keeps its
     * first list. An entry without a comma or a number throws.
     */
    public static void FillKps(List<BDAdModel> kps, String ids) {
        if (ids == null || ids.equals("") || kps.size() > 0) {
            return;
        }
        for (String id : ids.split("\\|")) {
            String[] adSplit = id.split(",");
            BDAdModel model = new BDAdModel();
            model.adCode = adSplit[0];
            model.ecpm = Integer.parseInt(adSplit[1]);
            kps.add(model);
        }
    }

    //轮询：下一个广告位的索引，最后一个之后回到0
    public static int NextIndex(int index, List<BDAdModel> kps) {
        return index + 1 >= kps.size() ? 0 : index + 1;
    }
}
