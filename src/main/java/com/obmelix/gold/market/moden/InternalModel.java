/*
 * Holds one research-report record that Gson fills through the @SerializedName keys, plus a list
 * of ResearcherModel entries built from it. sortResearchers turns the raw researcher and
 * researcherGrade strings into that list. getProfessor and getLevel then read the first list entry
 * and store it into the professor and level fields. Call sortResearchers (or setResearchers)
 * before those two getters to get list-based values; otherwise they return whatever professor and
 * level already hold.
 */
package com.obmelix.gold.market.moden;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InternalModel {
    @SerializedName(value = "id")
    private String id;   //内参ID
    @SerializedName(value = "title")
    private String newsTitle;  //内参名称
    @SerializedName(value = "mechanism")
    private String organization;  //机构名称
    /**
     * Semicolon-separated names that sortResearchers splits; position j pairs with position j of
     * researcherGrade.
     */
    @SerializedName(value = "researcher")
    private String researcher;
    @SerializedName(value = "researcherGrade")
    private String researcherGrade;
    private List<ResearcherModel> researchers;

    /**
     * 研究员
     */
    private String professor;
    /**
     * 研究员等级
     */
    private int level = -1;


    @SerializedName(value = "industry")
    private String industry;    //所属行业
    @SerializedName(value = "createTime")
    private String createTime;    //内参发布时间
    @SerializedName(value = "currency")
    private int currency;   //价格
    @SerializedName(value = "type")
    private boolean type;
    @SerializedName(value = "fileUrl")
    private String url;
    @SerializedName(value = "updateTime")
    private String lastUpdateTime;   //最后更新时间
    @SerializedName(value = "membershipGrade")
    private int membershipGrade;

    /**
     * When the list has entries, the first name overwrites the professor field, so an earlier
     * setProfessor value is lost on the next call; a null name comes back as an empty string.
     */
    public String getProfessor() {
        if (researchers != null && !researchers.isEmpty()) {
            professor = researchers.get(0).getName();
        }
        return professor == null ? "" : professor;
    }

    public void setProfessor(String professor) {
        this.professor = professor;
    }

    /**
     * Works like getProfessor but has no null guard; it returns -1 only when the list is null or
     * empty and nothing else has set level.
     */
    public int getLevel() {
        if (researchers != null && !researchers.isEmpty()) {
            level = researchers.get(0).getGrade();
        }
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Rebuilds researchers from the two semicolon strings, then reverses the list so the
     * last-listed researcher comes first and is what getProfessor and getLevel report. Example:
     * researcher "A;B" with researcherGrade "3;x" parses the grades to [3, 0], builds [A(3),
     * B(0)], then reverses to [B(0), A(3)].
     */
    public void sortResearchers() {
        String[] realNames = null;
        int[] gradeNums = null;
        // Reuses an existing list, so a list passed in through setResearchers is emptied and
        // refilled; a null or empty researcher leaves the list empty but non-null.
        if (researchers == null) {
            researchers = new ArrayList<>();
        } else {
            researchers.clear();
        }
        if (!TextUtils.isEmpty(researcher)) {
            realNames = researcher.split(";");
        }
        if (!TextUtils.isEmpty(researcherGrade)) {
            String[] strArgrade = researcherGrade.split(";");
            gradeNums = new int[strArgrade.length];
            for (int g = 0; g < strArgrade.length; g++) {
                try {
                    // A non-numeric grade becomes 0 instead of stopping the whole parse.
                    gradeNums[g] = Integer.parseInt(strArgrade[g]);
                } catch (NumberFormatException e) {
                    gradeNums[g] = 0;
                }
            }
        }
        if (realNames != null) {
            for (int j = 0; j < realNames.length; j++) {
                ResearcherModel model = new ResearcherModel();
                model.setName(realNames[j]);
                // When there are more names than grades, the extra researchers keep
                // ResearcherModel's own default grade.
                if (gradeNums != null && j < gradeNums.length) {
                    model.setGrade(gradeNums[j]);
                }
                researchers.add(model);
            }
        }
        if (researchers != null) {
            Collections.reverse(researchers);
        }
    }

    public List<ResearcherModel> getResearchers() {
        return researchers;
    }

    public void setResearchers(List<ResearcherModel> researchers) {
        this.researchers = researchers;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getMembershipGrade() {
        return membershipGrade;
    }

    public void setMembershipGrade(int membershipGrade) {
        this.membershipGrade = membershipGrade;
    }
}
