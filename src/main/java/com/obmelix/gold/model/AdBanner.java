/*
 * Carries a list of banner items. Each item is a plain Serializable bean holding a title, creation
 * time, id, category name, link, abstract, three thumbnail images and a status, with no logic
 * beyond getters and setters.
 */
package com.obmelix.gold.model;

import com.obmelix.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class AdBanner extends BaseModel {
    /**
     * Null until setObj is called; getObj hands back this same list, not a copy.
     */
    private List<Obj> obj;

    /**
     * No serialVersionUID is declared, so Java serialization derives one from the class shape;
     * adding or removing a field makes items serialized earlier unreadable.
     */
    public static class Obj implements Serializable {
        private String Title;
        private String CreateTime;
        private int Id;
        private String CateName;
        private String NewsUrl;
        private String Abstract;
        /**
         * The three image fields are kept separately, and each getter returns only its own field,
         * with no fallback between them.
         */
        private String ThumbnailImg;
        private String TwoThumbnailImg;
        private String AppThumbnailImg;
        /**
         * Id and Status are ints that stay 0 when never set, while the String fields stay null.
         */
        private int Status;

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getTitle() {
            return Title;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getId() {
            return Id;
        }

        public void setCateName(String CateName) {
            this.CateName = CateName;
        }

        public String getCateName() {
            return CateName;
        }

        public void setNewsUrl(String NewsUrl) {
            this.NewsUrl = NewsUrl;
        }

        public String getNewsUrl() {
            return NewsUrl;
        }

        public void setAbstract(String Abstract) {
            this.Abstract = Abstract;
        }

        public String getAbstract() {
            return Abstract;
        }

        public void setThumbnailImg(String ThumbnailImg) {
            this.ThumbnailImg = ThumbnailImg;
        }

        public String getThumbnailImg() {
            return ThumbnailImg;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public int getStatus() {
            return Status;
        }

        public void setTwoThumbnailImg(String TwoThumbnailImg) {
            this.TwoThumbnailImg = TwoThumbnailImg;
        }

        public String getTwoThumbnailImg() {
            return TwoThumbnailImg;
        }

        public String getAppThumbnailImg() {
            return AppThumbnailImg;
        }

        /**
         * The parameter's lower-case name differs from the field's, so the assignment needs no
         * this qualifier.
         */
        public void setAppThumbnailImg(String appThumbnailImg) {
            AppThumbnailImg = appThumbnailImg;
        }
    }

    public void setObj(List<Obj> obj) {
        this.obj = obj;
    }

    public List<Obj> getObj() {
        return obj;
    }
}
