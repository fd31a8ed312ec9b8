/*
 * Carries one ad's text attributes, its position and size, four corner values and a creation time
 * as a plain bean with no logic of its own. Every setter stores its argument as given, so nothing
 * here keeps x1 through y2 in step with coordinateX, coordinateY, width and height. Code that
 * changes one group must set the other itself.
 */
package com.classified.db.model;

import java.util.Date;

/**
 * One classified ad on a PDF page (an <Ad> of the search file). x1/y1 is one corner and
 * x2 = x1 + width, y2 = y1 + height the other. Missing numbers count as 0.
 */
public class AdCoordinate {

    /**
     * The identifying fields, including pageNum, are kept as strings and start as null until set.
     * No parsing or validation happens here.
     */
    private String date;
    private String adNum;
    private String objectType;
    private String pageNum;
    private String pdfFileName;
    private String placement;
    private String position;
    private String searchText;
    /**
     * The boxed position and size start at 0f, but their setters accept null, which replaces the
     * zero. A caller that unboxes such a getter's result to float then gets a
     * NullPointerException.
     */
    private Float coordinateX = 0f;
    private Float coordinateY = 0f;
    private Float width = 0f;
    private Float height = 0f;
    /**
     * The corner values are primitives, so they start at 0 and can never hold null.
     */
    private float x1;
    private float y1;
    private float x2;
    private float y2;
    /**
     * The Date is stored and returned as the same object, so changing it through either accessor
     * also changes this ad's value.
     */
    private Date createDate;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAdNum() {
        return adNum;
    }

    public void setAdNum(String adNum) {
        this.adNum = adNum;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPdfFileName() {
        return pdfFileName;
    }

    public void setPdfFileName(String pdfFileName) {
        this.pdfFileName = pdfFileName;
    }

    public String getPlacement() {
        return placement;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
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
