/*
 * BaseNewsModel implementation filled by Gson from capitalised keys such as Title, Url and
 * ChannelName. Getters return fields as stored, except two. getTitle trims the title and maps null
 * to an empty string, and getSource shortens the stored source.
 */
package com.obmelix.gold.market.moden;

import com.google.gson.annotations.SerializedName;

public class InstituteModel extends BaseNewsModel {
	@SerializedName("Title")
	private String title;
	@SerializedName("ImgUrl")
	private String imgUrl;
	@SerializedName("Url")
	private String detailUrl;
	@SerializedName("ChannelName")
	private String source;
	@SerializedName("CreatedTime")
	private String date;
	@SerializedName("NewsId")
	private String newsId;

	@Override
	public String getTitle() {
		return title == null ? "" : title.trim();
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	@Override
	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	@Override
	public String getSource() {
		// Writes the result back into the field: null becomes empty, and longer text is cut to its
		// first two chars. For example, a five-char name returns only its first two, and later
		// calls see that shortened value until setSource stores the full text again.
		if (source == null)
			source = "";
		int length = 2;
		if (source.length() <= 2)
			length = source.length();
		source = source.substring(0, length);
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	@Override
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	@Override
	public String getNewsId() {
		return newsId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

}
