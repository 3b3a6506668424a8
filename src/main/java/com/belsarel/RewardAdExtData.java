package com.belsarel;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's data about one loaded rewarded video, found again by the load key or by the ad's hash
 * code.
 */
public class RewardAdExtData {
    public String key;
    public int hashCode;
    private final Map<String, String> customData = new HashMap<>();

    public RewardAdExtData(String key, int hashCode) {
        this.key = key;
        this.hashCode = hashCode;
        //点击次数从0开始累加
        SetCustomData("gamedata_isOnClick", "0");
    }

    public void SetCustomData(String key, String value) {
        customData.put(key, value);
    }

    //没有的键返回""
    public String GetCustomData(String key) {
        String value = customData.get(key);
        return value == null ? "" : value;
    }
}
