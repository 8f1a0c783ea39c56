/*
 * Carries a login-state change to EventBus subscribers as one integer type.
 */
package com.ralralia.www.stocklearning.bean.event;

/**
 * 名称：登录状态
 */
public class LoginEvent {
    /**
     * 0 logged in, 4 logged out.
     */
    private int type;

    /**
     * The type is fixed here; there is no setter.
     */
    public LoginEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
