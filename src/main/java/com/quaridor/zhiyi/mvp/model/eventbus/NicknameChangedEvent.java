package com.quaridor.zhiyi.mvp.model.eventbus;

/**
 * The user's new nickname, after it was changed.
 */
public class NicknameChangedEvent {

    private String nickname;

    public NicknameChangedEvent(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }
}
