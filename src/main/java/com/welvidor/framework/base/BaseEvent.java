package com.welvidor.framework.base;

/**
 * @description: EventBus事件基类, the tag tells events of the same class apart.
 */
public class BaseEvent {
    /**
     * Null until setTypeTag is called.
     */
    private String typeTag;

    public BaseEvent() {
    }

    public String getTypeTag() {
        return typeTag;
    }

    public void setTypeTag(String typeTag) {
        this.typeTag = typeTag;
    }
}
