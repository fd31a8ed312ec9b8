/*
 * Holds one interactive spot: its name, content, type and closable flag as strings, its position
 * and size, the popups shown inside it, four corner values and a creation time. Like the other
 * models it has no logic. Nothing here derives x1 through y2 from the position and size or flips
 * the y axis, so that work falls to whoever fills the object.
 */
package com.classified.db.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One interactive spot on a PDF page (a <page> of the interactive file) with its popups. The
 * spot's y values are bottom-up page coordinates (PdfUtil.containsInteractivePage flips them).
 * Missing numbers count as 0.
 */
public class InteractiveDataPage {

    private String pageName;
    private String content;
    private String type;
    /**
     * closable is a string, not a boolean, so callers decide how its text is read.
     */
    private String closable;
    private Float coordinateX = 0f;
    private Float coordinateY = 0f;
    private Float width = 0f;
    private Float height = 0f;
    /**
     * The popup list starts empty rather than null, so getInteractiveAds can be iterated right
     * away. The getter returns the list itself, so adding to its result changes this page, and
     * setInteractiveAds may replace it with null.
     */
    private List<InteractiveAd> interactiveAds = new ArrayList<InteractiveAd>();
    private float x1;
    private float y1;
    private float x2;
    private float y2;
    /**
     * createDate is shared by reference with whoever set it or read it.
     */
    private Date createDate;

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClosable() {
        return closable;
    }

    public void setClosable(String closable) {
        this.closable = closable;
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

    public List<InteractiveAd> getInteractiveAds() {
        return interactiveAds;
    }

    public void setInteractiveAds(List<InteractiveAd> interactiveAds) {
        this.interactiveAds = interactiveAds;
    }

    public float getX1() {
        return x1;
    }

    public void setX1(float x1) {
        this.x1 = x1;
    }

    public float getY1() {
        return y1;
    }

    public void setY1(float y1) {
        this.y1 = y1;
    }

    public float getX2() {
        return x2;
    }

    public void setX2(float x2) {
        this.x2 = x2;
    }

    public float getY2() {
        return y2;
    }

    public void setY2(float y2) {
        this.y2 = y2;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
