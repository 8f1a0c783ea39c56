package com.ralralia.www.stocklearning.bean;

/**
 * The live room of one class (/sd/get_class_live.sdlvd); it has the shape of LiveRoomBean, and
 * status 1 means the room is live now.
 */
public class ClassLiveRoomBean extends LiveRoomBean {
}
