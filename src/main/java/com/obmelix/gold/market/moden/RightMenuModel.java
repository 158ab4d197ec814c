/*
 * Gson-mapped pair for a right-side menu button: its title text and an action string, read
 * straight from the JSON keys btnTitle and btnAction.
 */
package com.obmelix.gold.market.moden;

import com.google.gson.annotations.SerializedName;

public class RightMenuModel {
    @SerializedName(value = "btnAction")
    private String btnAction;
    @SerializedName("btnTitle")
    private String btnTitle;

    public String getBtnTitle() {
        return btnTitle;
    }

    public void setBtnTitle(String btnTitle) {
        this.btnTitle = btnTitle;
    }

    public String getBtnAction() {
        return btnAction;
    }

    public void setBtnAction(String btnAction) {
        this.btnAction = btnAction;
    }
}
