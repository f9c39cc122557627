/*
 * Holds a current position and a total count; PracticeAnswerModel.getProgress returns one inside a
 * BaseRsp2.
 */
package com.quaridor.zhiyi.mvp.model.bean;

public class ProgressInfo {
    private int currentPos;
    private int total;

    public int getCurrentPos() {
        return currentPos;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
