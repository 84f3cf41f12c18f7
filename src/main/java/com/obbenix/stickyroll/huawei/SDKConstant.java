package com.obbenix.stickyroll.huawei;

/**
 * ID and channel ID passed to GSSdk.init through init.
 */
public class SDKConstant {
    public static final String ID = "YOUR_GSSDK_APP_ID" ;//GSSDK ID
    public static final String  ChnneID = "YOUR_GSSDK_CHANNEL_ID";//GSSDK 渠道ID
}
