/*
 * Names connection kinds; isDataFlow is true only for the 2G, 3G and 4G cellular values.
 */
package com.quaridor.zhiyi.utils;

/**
 * 网络类型
 */
public enum NetworkType {

    NETWORK_NULL,
    NETWORK_UNKNOWN,
    NETWORK_WIFI,
    NETWORK_2G,
    NETWORK_3G,
    NETWORK_4G;

    public boolean isDataFlow() {
        return (this == NETWORK_2G
                || this == NETWORK_3G
                || this == NETWORK_4G);
    }
}
