/*
 * Carries one quote: an instID string plus four float figures, each stored and returned by plain
 * accessors with no calculation between them.
 */
package com.obmelix.gold.model;

import java.io.Serializable;

public class MarketData implements Serializable {

    private String instID;

    public String getInstID() {
        return instID;
    }

    public void setInstID(String instID) {
        this.instID = instID;
    }

    /**
     * These floats have package access, so classes in this package can read or write them directly
     * without the setters. Each starts at 0.0f until it is set.
     */
    float lastClose;      //昨收--昨天收盘
    float last;
    float upDown;
    float upDownRate;

    public float getLastClose() {
        return lastClose;
    }

    public void setLastClose(float lastClose) {
        this.lastClose = lastClose;
    }

    public float getLast() {
        return last;
    }

    public void setLast(float last) {
        this.last = last;
    }

    public float getUpDown() {
        return upDown;
    }

    public void setUpDown(float upDown) {
        this.upDown = upDown;
    }

    public float getUpDownRate() {
        return upDownRate;
    }

    public void setUpDownRate(float upDownRate) {
        this.upDownRate = upDownRate;
    }
}
