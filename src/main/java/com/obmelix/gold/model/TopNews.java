/*
 * Holds a headline-news response: the fields inherited from BaseModel plus a list of Obj news
 * items. Each Obj has a title, creation time, category name, URL, abstract, two thumbnail images
 * and an int Id. status is declared again in this class, so the overridden getStatus and setStatus
 * use this class's own field. msg is not declared here, so its accessors work on the field
 * inherited from BaseModel.
 */
package com.obmelix.gold.model;

import com.obmelix.model.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 头条新闻实体类
 */
public class TopNews extends BaseModel {

    /**
     * Own status field used by the overridden accessors below. It is null until setStatus is
     * called.
     */
    private String status;
    private List<Obj> obj;

    @Override
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String getStatus() {
        return status;
    }

    public void setObj(List<Obj> obj) {
        this.obj = obj;
    }

    public List<Obj> getObj() {
        return obj;
    }

    /**
     * Writes the inherited msg field directly, and getMsg below returns that same field.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    /**
     * One news item. CreateTime is kept as an unparsed String, Id defaults to 0 when never set,
     * and each String field stays null unless it is set.
     */
    public static class Obj implements Serializable {
        private String Title;
        private String CreateTime;
        private String CateName;
        private String NewsUrl;
        private String Abstract;
        private String ThumbnailImg;
        private String TwoThumbnailImg;
        private int Id;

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

        public void setTwoThumbnailImg(String TwoThumbnailImg) {
            this.TwoThumbnailImg = TwoThumbnailImg;
        }

        public String getTwoThumbnailImg() {
            return TwoThumbnailImg;
        }
    }
}
