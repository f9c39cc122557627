/*
 * Declares only three thread pool kinds as an enum and creates no pool.
 */
package com.quaridor.zhiyi.utils;

public class ThreadPoolUtil {

	public enum Type {
		FixedThread, CachedThread, SingleThread;
	}
}
