/*
 * Holds a string-to-string map of game data for one loaded rewarded video, tagged with the load
 * key and the ad's hash code. The static finders scan a list in order and return the first match
 * or null.
 */
package com.belsarel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The game's data about one loaded rewarded video, found again by the load key or by the ad's hash
 * code.
 */
public class RewardAdExtData {
    public String key;
    public int hashCode;
    /**
     * Missing entries read as "", so callers cannot tell an absent entry from an empty value.
     */
    private final Map<String, String> customData = new HashMap<>();

    public RewardAdExtData(String key, int hashCode) {
        this.key = key;
        this.hashCode = hashCode;
        //点击次数从0开始累加
        SetCustomData("gamedata_isOnClick", "0");
    }

    /**
     * The key parameter here names a map entry, not the load key field.
     */
    public void SetCustomData(String key, String value) {
        customData.put(key, value);
    }

    //没有的键返回""
    public String GetCustomData(String key) {
        String value = customData.get(key);
        return value == null ? "" : value;
    }

    //按加载时的key找第一条，没有返回null
    public static RewardAdExtData GetByKey(List<RewardAdExtData> list, String key) {
        for (RewardAdExtData extData : list) {
            if (extData.key.equals(key)) {
                return extData;
            }
        }
        return null;
    }

    //按广告的hashCode找第一条，没有返回null
    public static RewardAdExtData GetByHS(List<RewardAdExtData> list, int hashCode) {
        for (RewardAdExtData extData : list) {
            if (extData.hashCode == hashCode) {
                return extData;
            }
        }
        return null;
    }
}
