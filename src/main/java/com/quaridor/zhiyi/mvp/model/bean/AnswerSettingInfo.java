/*
 * Holds five answer settings in one mutable object: four boolean switches and rightTimesToRemove,
 * an int count. No defaults are applied here, so every value comes from the constructor or a
 * setter.
 */
package com.quaridor.zhiyi.mvp.model.bean;

public class AnswerSettingInfo {
	private boolean isVirate,isShakeToNight,isAutoAsyc,isAutoAsycOnlyWifi;
	private int rightTimesToRemove;

	/**
	 * Argument order differs from field order. rightTimesToRemove is the third argument, between
	 * the first two booleans and the two auto flags, so positional calls must follow this list.
	 */
	public AnswerSettingInfo(boolean isVirate, boolean isShakeToNight, int rightTimesToRemove,boolean isAutoAsyc,boolean isAutoAsycOnlyWifi) {
		this.isVirate = isVirate;
		this.isShakeToNight = isShakeToNight;
		this.rightTimesToRemove = rightTimesToRemove;
		this.isAutoAsyc = isAutoAsyc;
		this.isAutoAsycOnlyWifi = isAutoAsycOnlyWifi;
	}

	public boolean isVirate() {
		return isVirate;
	}

	public void setVirate(boolean virate) {
		isVirate = virate;
	}

	public boolean isShakeToNight() {
		return isShakeToNight;
	}

	public void setShakeToNight(boolean shakeToNight) {
		isShakeToNight = shakeToNight;
	}

	public int getRightTimesToRemove() {
		return rightTimesToRemove;
	}

	public void setRightTimesToRemove(int rightTimesToRemove) {
		this.rightTimesToRemove = rightTimesToRemove;
	}


	public boolean isAutoAsyc() {
		return isAutoAsyc;
	}

	public void setAutoAsyc(boolean autoAsyc) {
		isAutoAsyc = autoAsyc;
	}

	public boolean isAutoAsycOnlyWifi() {
		return isAutoAsycOnlyWifi;
	}

	public void setAutoAsycOnlyWifi(boolean autoAsycOnlyWifi) {
		isAutoAsycOnlyWifi = autoAsycOnlyWifi;
	}
}
