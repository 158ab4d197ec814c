/*
 * Carries a list of Strategy items on top of the fields inherited from BaseModel. Each Strategy
 * holds an id, teacher, timestamp, icon, content and an optional Imagedata with an original URL, a
 * thumbnail URL and their widths and heights. Strategy's scalar fields are public and also have
 * getters and setters, so code may use either route. Its imagedata field is private and reachable
 * only through its accessors. Imagedata implements Serializable, while Strategy does not.
 */
package com.obmelix.gold.model;

import com.obmelix.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class StrategyModel extends  BaseModel{

    /**
     * Public, and also exposed through getData and setData. It is null until it is set.
     */
    public List<Strategy> data;

    public List<Strategy> getData() {
        return data;
    }

    public void setData(List<Strategy> data) {
        this.data = data;
    }

    public static class Strategy{
        public int strategy_id;
        public String teacher;
        /**
         * A plain long with no unit or range fixed by this class. It defaults to 0 when never set.
         */
        public long timestamp;
        public String icon;
        public String content;
        /**
         * Private, unlike the other Strategy fields. It stays null until setImagedata is called,
         * so check it before reading URLs or sizes.
         */
        private Imagedata imagedata;

        public int getStrategy_id() {
            return strategy_id;
        }

        public void setStrategy_id(int strategy_id) {
            this.strategy_id = strategy_id;
        }

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImagedata(Imagedata imagedata) {
            this.imagedata = imagedata;
        }

        public Imagedata getImagedata() {
            return imagedata;
        }
    }

    /**
     * Each URL has a matching width and height pair in the *_with and *_high fields. The ints
     * default to 0 when unset, so a 0 cannot be told apart from a missing value.
     */
    public static class Imagedata implements Serializable {
        private String url_original;
        private String url_thumbnail;
        private int original_with;
        private int original_high;
        private int thumbnail_with;
        private int thumbnail_high;

        public void setUrl_original(String url_original) {
            this.url_original = url_original;
        }

        public String getUrl_original() {
            return url_original;
        }

        public void setUrl_thumbnail(String url_thumbnail) {
            this.url_thumbnail = url_thumbnail;
        }

        public String getUrl_thumbnail() {
            return url_thumbnail;
        }

        public void setOriginal_with(int original_with) {
            this.original_with = original_with;
        }

        public int getOriginal_with() {
            return original_with;
        }

        public void setOriginal_high(int original_high) {
            this.original_high = original_high;
        }

        public int getOriginal_high() {
            return original_high;
        }

        public void setThumbnail_with(int thumbnail_with) {
            this.thumbnail_with = thumbnail_with;
        }

        public int getThumbnail_with() {
            return thumbnail_with;
        }

        public void setThumbnail_high(int thumbnail_high) {
            this.thumbnail_high = thumbnail_high;
        }

        public int getThumbnail_high() {
            return thumbnail_high;
        }
    }

}
