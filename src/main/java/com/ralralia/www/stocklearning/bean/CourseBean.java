/*
 * Carries one course of a class as an id, a name and the id of its class, with getters and setters
 * and no logic.
 */
package com.ralralia.www.stocklearning.bean;

/**
 * One course (a chapter of a class), from /sd/get_class_course.sdlvd.
 */
public class CourseBean {

    private int id;
    private String name;
    /**
     * Links the course back to the class it belongs to.
     */
    private int classId;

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

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }
}
