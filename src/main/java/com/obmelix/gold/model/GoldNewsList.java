/*
 * Models a news list reply made of a Data part holding a total, a status, and a list of news
 * items. Each item is a Serializable bean of title, creation time, id, category, link, abstract
 * and two thumbnails. status is kept in a field of this class, while msg uses the field inherited
 * from BaseModel.
 */
package com.obmelix.gold.model;

import com.obmelix.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class GoldNewsList extends BaseModel implements Serializable {

    private Data data;
    /**
     * Because this field is declared here, setStatus and getStatus override BaseModel's accessors
     * and use this field instead of whatever BaseModel stores.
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

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setObj(List<Obj> obj) {
        this.obj = obj;
    }

    public List<Obj> getObj() {
        return obj;
    }

    /**
     * msg is not declared in this class, so this writes the inherited field that the overridden
     * getMsg reads back.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    public static class Data implements Serializable {

        /**
         * The total is held as text, not a number; callers must parse it and handle null.
         */
        private String Total;

        public void setTotal(String Total) {
            this.Total = Total;
        }

        public String getTotal() {
            return Total;
        }

    }

    /**
     * Has the same fields as AdBanner.Obj minus AppThumbnailImg and Status, but is a separate
     * type, so one can't be passed where the other is expected.
     */
    public static class Obj implements Serializable {

        private String Title;
        private String CreateTime;
        private int Id;
        private String CateName;
        private String NewsUrl;
        private String Abstract;
        private String ThumbnailImg;
        private String TwoThumbnailImg;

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
