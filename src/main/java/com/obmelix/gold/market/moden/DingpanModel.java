/*
 * Response model extending BaseModel whose data field carries a list of Comment entries. Each
 * Comment is a Serializable article record holding a category, a source, text, counters, int
 * flags, and URL and image lists. getList and setList read and write the data field directly, so
 * every path reaches the same list.
 */
package com.obmelix.gold.market.moden;

import com.obmelix.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class DingpanModel extends BaseModel {
	/**
	 * Public, so callers can also reach it without getList; it is null until assigned.
	 */
	public List<Comment> data;

	public List<Comment> getList() {
		return data;
	}

	public void setList(List<Comment> list) {
		this.data = list;
	}

	/**
	 * Static nested type, so it can be created without a DingpanModel. Because it is Serializable,
	 * its List fields must hold serializable list objects for Java serialization to succeed.
	 */
	public static class Comment implements Serializable{
		private int category;// 文章分类
		private String category_title;// 分类名称
		private int article_id;// 文章id
		private String subscribe_id;// 源id
		private String subscribe_name;// 源名称
		private String icon;// 订制系列图标
		private String title;// 标题
		/**
		 * time and date are two separate strings, and no format is fixed for either here.
		 */
		private String time;
		private String date;
		private String vip_title;// vip订制图标
		private String content;// 内容
		/**
		 * vip, subscribed, collected and visible are int flags rather than booleans; this class
		 * assigns no meaning to any particular value.
		 */
		private int vip;// 是否为vip信息
		/**
		 * Counts read as 0 until set, as Java int fields do.
		 */
		private int comments;// 评论数
		private int readings;// 阅读数
		private int subscribed;// 订制系列是否已订阅
		private String html5_url;// H5页面
		private String share_url;// 分享页面
		/**
		 * Lists are stored by reference, and getStocks and getImages return that same list, so
		 * edits made through them change the entry.
		 */
		private List<String> stocks;// 关联个股代码
		private List<String> images;// 配图
		private int collected;// 收藏标识
		private int visible;

		/**
		 * Accessors use underscore names matching the fields one to one, with no validation or
		 * defaults.
		 */
		public void setCategory(int category) {
			this.category = category;
		}

		public int getCategory() {
			return this.category;
		}

		public void setCategory_title(String category_title) {
			this.category_title = category_title;
		}

		public String getCategory_title() {
			return this.category_title;
		}

		public void setArticle_id(int article_id) {
			this.article_id = article_id;
		}

		public int getArticle_id() {
			return this.article_id;
		}

		public void setSubscribe_id(String subscribe_id) {
			this.subscribe_id = subscribe_id;
		}

		public String getSubscribe_id() {
			return this.subscribe_id;
		}

		public void setSubscribe_name(String subscribe_name) {
			this.subscribe_name = subscribe_name;
		}

		public String getSubscribe_name() {
			return this.subscribe_name;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public String getIcon() {
			return this.icon;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getTitle() {
			return this.title;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public String getTime() {
			return this.time;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public String getDate() {
			return this.date;
		}

		public void setVip_title(String vip_title) {
			this.vip_title = vip_title;
		}

		public String getVip_title() {
			return this.vip_title;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getContent() {
			return this.content;
		}

		public void setVip(int vip) {
			this.vip = vip;
		}

		public int getVip() {
			return this.vip;
		}

		public void setComments(int comments) {
			this.comments = comments;
		}

		public int getComments() {
			return this.comments;
		}

		public void setReadings(int readings) {
			this.readings = readings;
		}

		public int getReadings() {
			return this.readings;
		}

		public void setSubscribed(int subscribed) {
			this.subscribed = subscribed;
		}

		public int getSubscribed() {
			return this.subscribed;
		}

		public void setHtml5_url(String html5_url) {
			this.html5_url = html5_url;
		}

		public String getHtml5_url() {
			return this.html5_url;
		}

		public void setCollected(int collected) {
			this.collected = collected;
		}

		public int getCollected() {
			return this.collected;
		}

		public void setShare_url(String share_url) {
			this.share_url = share_url;
		}

		public String getShare_url() {
			return this.share_url;
		}

		public void setStocks(List<String> stocks) {
			this.stocks = stocks;
		}

		public List<String> getStocks() {
			return this.stocks;
		}

		public void setImages(List<String> images) {
			this.images = images;
		}

		public List<String> getImages() {
			return this.images;
		}

		public void setVisible(int visible) {
			this.visible = visible;
		}

		public int getVisible() {
			return this.visible;
		}

	}
}
