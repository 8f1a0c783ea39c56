/*
 * Holds a scene id and name with no logic; besides the empty constructor, the two-argument one
 * lets code build a scene directly.
 */
package com.ralralia.www.stocklearning.bean;

/**
 * A scene (category of classes), from /sd/get_scene.sdlvd.
 */
public class SceneBean {

    private int id;
    private String name;

    public SceneBean() {
    }

    public SceneBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
