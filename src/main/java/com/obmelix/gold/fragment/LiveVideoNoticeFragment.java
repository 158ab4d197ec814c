/*
 * Turns HTML notice strings into LiveVideoNotice items with regular expressions and shows them in
 * a ListView through a QuickAdapter. Each row has an optional title, image, content and remark.
 * Notices received before the fragment is added go straight into mLiveVideoNotices, which the
 * adapter is built on in initData. A div of class whisper keeps only its trailing text and is
 * flagged as a whisper; other divs are split into image, title, remark and content. A chat-message
 * argument marks the item as a message and takes the sender alias as subhead. Tapping an image
 * opens ImageBrowserActivity.
 */
package com.obmelix.gold.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.obmelix.gold.R;
import com.obmelix.gold.activity.ImageBrowserActivity;
import com.obmelix.adapter.AdapterHelper;
import com.obmelix.adapter.QuickAdapter;
import com.obmelix.gold.model.LiveVideoNotice;
import com.obmelix.protocol.jni.VideoroomMessage;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LiveVideoNoticeFragment extends BaseFragment {

	/**
	 * 基本控件初始化
	 */
	private ListView mListView;

	/**
	 * 第一次加载公告
	 */
	private ArrayList<LiveVideoNotice> mLiveVideoNotices = new ArrayList<LiveVideoNotice>();
	private QuickAdapter adapter;

	public LiveVideoNoticeFragment() {
	}

	/**
	 * DOTALL lets "." cross line breaks, so each pattern can match markup that spans several
	 * lines.
	 */
	private final int patternFlag = Pattern.MULTILINE | Pattern.DOTALL;
	/**
	 * Group 1 is the class and group 2 the greedy body up to the last closing div; for example,
	 * <div class="a"><h3>T</h3>x</div> gives "a" and "<h3>T</h3>x".
	 */
	private final Pattern divPattern = Pattern.compile(
			"<div class=\"(.+?)\">(.+)</div>", patternFlag);
	/**
	 * Group 1 is the link target (kept as the large image) and group 2 the image source (shown in
	 * the row).
	 */
	private final Pattern imgPattern = Pattern.compile(
			"<a href=\"(.+?)\".*?><img src=\"(.+?)\"></a>", patternFlag);
	private final Pattern titlePattern = Pattern.compile("<h3>(.+?)</h3>",
			patternFlag);
	private final Pattern hrefPattern = Pattern.compile(
			"<a href=\"(.+?)\">(.+?)</a>", patternFlag);
	private final Pattern beizhuPattern = Pattern.compile(
			"<span class=\"qq\">(.+?)</span>", patternFlag);
	/**
	 * Group 3 is the text after the whisper's h3 heading, which becomes the whole content.
	 */
	private final Pattern qiaoqiaoPattern = Pattern.compile(
			"<div class=\"whisper\">(.+?)<h3>(.+?)</h3>(.+?)</div>",
			patternFlag);

	@Override
	protected int setContentLayout() {
		return R.layout.fragment_live_notice;
	}

	@Override
	protected void initView() {
		mListView = (ListView) $(R.id.live_chat_list);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		adapter = new QuickAdapter<LiveVideoNotice>(getActivity(),R.layout.room_gg_item,
				mLiveVideoNotices) {

			@Override
			protected void convert(AdapterHelper helper, LiveVideoNotice gg) {
				// A title wins. Otherwise a chat-message item shows the fixed whisper label only
				// if it is a whisper, and every other case hides the title.
				if (!TextUtils.isEmpty(gg.getTitle())) { // 标题
					helper.setText(R.id.room_gg_title, gg.getTitle());
					helper.setVisible(R.id.room_gg_title, true);
				} else if (gg.isMsg()) {
					if (gg.isQiaoQiao()) {
						helper.setText(R.id.room_gg_title,
								getString(R.string.live_qiaoqiaohua));
						helper.setVisible(R.id.room_gg_title, true);
					} else {
						helper.setVisible(R.id.room_gg_title, false);
					}
				} else {
					helper.setVisible(R.id.room_gg_title, false);
				}
				if (!TextUtils.isEmpty(gg.getImgSrc())) { // 图片
					helper.setImageUrl(R.id.room_gg_img, gg.getImgSrc());
					// 图片地址/大图地址
					helper.setVisible(R.id.room_gg_img, true);
					final String imageUrl = gg.getImgHref();
					final String imageSrc = gg.getImgSrc();
					// The href is passed as "url" and the src as "small" for the image browser.
					helper.setOnClickListener(R.id.room_gg_img,
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(getActivity(),
											ImageBrowserActivity.class);
									intent.putExtra("url", imageUrl);
									intent.putExtra("small", imageSrc);
									startActivity(intent);
									getActivity().overridePendingTransition(
											R.anim.zoomin, R.anim.popup_hide);
								}
							});
				} else {
					helper.setVisible(R.id.room_gg_img, false);
				}
				if (!TextUtils.isEmpty(gg.getContent())) { // 主体内容
					// Html.fromHtml renders any markup left in the content, and below in the
					// remark.
					helper.setText(R.id.room_gg_content,
							Html.fromHtml(gg.getContent()));
					helper.setVisible(R.id.room_gg_content, true);
				} else {
					helper.setVisible(R.id.room_gg_content, false);
				}

				if (!TextUtils.isEmpty(gg.getBeizhu())) { // 备注，右边
					helper.setText(R.id.room_gg_beizhu,
							Html.fromHtml(gg.getBeizhu()));
					helper.setVisible(R.id.room_gg_beizhu, true);
				} else {
					helper.setVisible(R.id.room_gg_beizhu, false);
				}

			}
		};
		mListView.setAdapter(adapter);
	}

	/**
	 * 关闭公告
	 */
	public void clear() {

		// Before the adapter exists, or while detached, the backing list is cleared directly;
		// otherwise the adapter is cleared.
		if (!isAdded() || adapter == null) {
			mLiveVideoNotices.clear();
		} else {
			adapter.clear();
		}

	}

	/**
	 * 接收 公告
	 */
	public void ReceiveVideoNotice(String s, Object msg) {

		LiveVideoNotice liveVideoNotice = new LiveVideoNotice();
		// If s has no div match, the notice stays empty apart from the message fields, and it is
		// still added below.
		Matcher m = divPattern.matcher(s);
		if (m.find()) {
			String divStyle = m.group(1);
			String divContent = m.group(2);
			if(divStyle.equals("whisper")) { //私信
				m = qiaoqiaoPattern.matcher(s);
				if (m.find()) {
					liveVideoNotice.setContent(m.group(3));
					liveVideoNotice.setQiaoQiao(true);
				}
			}else{
				// Content runs from the end of the image or title match to the start of the
				// remark. A title found after the image moves the start further. For example,
				// <h3>T</h3>Hello<span class="qq">R</span> gives title T, start 10, remark R, end
				// 15 and content "Hello".
				int contentStart = 0;
				int contentEnd = divContent.length();
				m = imgPattern.matcher(divContent);
				if (m.find()) { // 主题图片
					liveVideoNotice.setImgSrc(m.group(2));
					liveVideoNotice.setImgHref(m.group(1));
					contentStart = m.end();
				}
				m = titlePattern.matcher(divContent);
				if (m.find()) { // 标题
					liveVideoNotice.setTitle(m.group(1));
					contentStart = m.end();
				}

				beizhuPattern.matcher(divContent);
				m = beizhuPattern.matcher(divContent);
				if (m.find()) { // 备注
					liveVideoNotice.setBeizhu(m.group(1));
					contentEnd = m.start();
				}

				liveVideoNotice
						.setContent(divContent.substring(contentStart, contentEnd));

				// Strips a trailing "</span>" of 7 characters left in the content.
				if (liveVideoNotice.getContent().endsWith("</span>")) {
					liveVideoNotice
							.setContent(liveVideoNotice.getContent().substring(0,
									liveVideoNotice.getContent().length() - 7));
				}

				// If the content holds a link, only the link text is kept as content and its
				// target is stored as href.
				m = hrefPattern.matcher(liveVideoNotice.getContent());
				if (m.find()) { // 公告主题内容
					liveVideoNotice.setHref(m.group(1));
					liveVideoNotice.setContent(m.group(2));
				}
			}
		}

		if (msg != null && (msg instanceof VideoroomMessage.RoomChatMsg)) {
			VideoroomMessage.RoomChatMsg msg2 = (VideoroomMessage.RoomChatMsg) msg;
			liveVideoNotice.setMsg(true);
			liveVideoNotice.setSubhead(msg2.srcalias);
		}

		// Before the fragment is added, the notice is buffered in the list the adapter will wrap;
		// afterwards it goes through the adapter so the list redraws.
		if (!isAdded()) {
			mLiveVideoNotices.add(liveVideoNotice);
		} else {
			adapter.add(liveVideoNotice);
			mListView.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 响应用户的浏览器打开的请求
	 */
	private void openUrl(String url) {
		// Any failure, such as no app able to handle the URI, is caught and only printed.
		try {
			Uri uri = Uri.parse(url);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			getActivity().startActivity(it);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
