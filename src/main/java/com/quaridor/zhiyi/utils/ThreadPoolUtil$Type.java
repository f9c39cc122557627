package com.quaridor.zhiyi.utils;

/**
 * Declares three constants only; none carries data or behaviour.
 */
public enum ThreadPoolUtil$Type {
	FixedThread, CachedThread, SingleThread;
}
