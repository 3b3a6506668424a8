package com.belsarel;

public class BDAdModel {
    //ID
    public String adCode = "";
    /**
     * Parsed from the number after the comma in one "code,ecpm" entry; defaults to zero.
     */
    public int ecpm = 0;
}
