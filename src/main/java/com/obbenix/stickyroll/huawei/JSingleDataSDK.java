/*
 * Each public method only picks an event id and the argument names, and report builds the map and
 * sends it through SingleDataApi.getInstance().onEvent, so a new report is one more call to report
 * with names and values alternating.
 */
package com.obbenix.stickyroll.huawei;

import com.android.xlw.singledata.sdk.SingleDataApi;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports the game's data to SingleDataApi: one event each, named after the method, with each
 * parameter's name mapped to the value given.
 */
public class JSingleDataSDK {

    /**
     * No pairs are passed, so the log event goes out with an empty map.
     */
    public void log() {
        report("log");
    }

    public void GetGold(String Name, String id, String gold, String Time) {
        report("GetGold", "Name", Name, "id", id, "gold", gold, "Time", Time);
    }

    public void ficUse(String goodsName, String goodsId, String goodType, String goodsNum) {
        report("ficUse", "goodsName", goodsName, "goodsId", goodsId, "goodType", goodType, "goodsNum", goodsNum);
    }

    public void StarCustom(String AcName) {
        report("StarCustom", "AcName", AcName);
    }

    public void CompleCustom(String AcName) {
        report("CompleCustom", "AcName", AcName);
    }

    public void Fail(String Mess, String AcName) {
        report("Fail", "Mess", Mess, "AcName", AcName);
    }

    /** Sends eventId with the name/value pairs given in turn. */
    private void report(String eventId, String... namesAndValues) {
        // LinkedHashMap keeps the pairs in argument order, so GetGold("coins", "7", "50", "12:00")
        // is sent as {Name=coins, id=7, gold=50, Time=12:00}; a repeated name would keep only its
        // last value.
        Map<String, String> params = new LinkedHashMap<>();
        // namesAndValues must have an even length: with an odd count, namesAndValues[i + 1] throws
        // ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            params.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        SingleDataApi.getInstance().onEvent(eventId, params);
    }
}
