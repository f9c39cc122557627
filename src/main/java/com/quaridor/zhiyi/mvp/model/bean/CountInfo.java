/*
 * Holds a single public mutable int, total, and has no accessors.
 */
package com.quaridor.zhiyi.mvp.model.bean;

public class CountInfo {
    public int total;
}
