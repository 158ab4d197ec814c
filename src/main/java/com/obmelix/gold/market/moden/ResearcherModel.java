/*
 * Plain serializable bean: each setter stores its value unchecked, so name stays null and grade
 * stays 0 until they are set.
 */
package com.obmelix.gold.market.moden;

import java.io.Serializable;

/**
 * 研究员：姓名与等级
 */
public class ResearcherModel implements Serializable {
    private String name;
    private int grade;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }
}
