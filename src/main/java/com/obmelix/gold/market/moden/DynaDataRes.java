/*
 * Serializable holder of three ints, total, pos and num, beside a raw untyped List. Nothing here
 * ties num to the list size or checks pos against total, and callers must cast the list elements
 * themselves.
 */
package com.obmelix.gold.market.moden;

import java.io.Serializable;
import java.util.List;

public class DynaDataRes implements Serializable {
    int total;
    int pos;
    int num;
    List objects;
    public int getTotal() {
        return total;
    }
    public int getPos() {
        return pos;
    }
    public int getNum() {
        return num;
    }
    public List getObjects() {
        return objects;
    }
    public void setTotal(int total) {
        this.total = total;
    }
    public void setPos(int pos) {
        this.pos = pos;
    }
    public void setNum(int num) {
        this.num = num;
    }
    public void setObjects(List objects) {
        this.objects = objects;
    }
}
