/*
 * Carries a picture-selection result as an event; the one-argument constructor leaves typeEvent at
 * 0.
 */
package com.welvidor.framework.base;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @description: 相册/拍照选图结果事件. typeEvent 0x02 means the picture came from the camera.
 */
public class AlbumEntityEBus<T> {
    private List<T> datas;
    private int typeEvent;

    public AlbumEntityEBus(T[] datas) {
        this(datas, 0);
    }

    public AlbumEntityEBus(T[] datas, int typeEvent) {
        // Arrays.asList is fixed-size and backed by the caller's array, so the ArrayList copy lets
        // receivers add or remove items without touching that array.
        this.datas = new ArrayList<>(Arrays.asList(datas));
        this.typeEvent = typeEvent;
    }

    public List<T> getDatas() {
        return datas;
    }

    public int getTypeEvent() {
        return typeEvent;
    }
}
