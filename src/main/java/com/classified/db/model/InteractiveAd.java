/*
 * Holds one popup's content string and its position and size as a plain bean. The setters store
 * what they are given, so the 0f defaults apply only until a caller sets a value.
 */
package com.classified.db.model;

/**
 * One popup of an interactive spot (a <popup> of the interactive file). Missing numbers count
 * as 0.
 */
public class InteractiveAd {

    private String content;
    /**
     * Setting any of these to null replaces the 0f default, and unboxing that getter's result then
     * throws NullPointerException.
     */
    private Float coordinateX = 0f;
    private Float coordinateY = 0f;
    private Float width = 0f;
    private Float height = 0f;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Float getCoordinateX() {
        return coordinateX;
    }

    public void setCoordinateX(Float coordinateX) {
        this.coordinateX = coordinateX;
    }

    public Float getCoordinateY() {
        return coordinateY;
    }

    public void setCoordinateY(Float coordinateY) {
        this.coordinateY = coordinateY;
    }

    public Float getWidth() {
        return width;
    }

    public void setWidth(Float width) {
        this.width = width;
    }

    public Float getHeight() {
        return height;
    }

    public void setHeight(Float height) {
        this.height = height;
    }
}
