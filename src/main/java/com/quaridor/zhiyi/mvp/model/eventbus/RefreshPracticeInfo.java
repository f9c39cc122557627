package com.quaridor.zhiyi.mvp.model.eventbus;

/**
 * 刷新练习信息
 */
public class RefreshPracticeInfo {
}
