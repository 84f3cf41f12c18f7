package com.obbenix.stickyroll.huawei;

/**
 * MainActivity only constructs it; nothing is called on it.
 */
public class JhAdv {
}
