/*
 * Chat input bar built from the widget_chat_input layout: a GIF-capable edit text, a send button,
 * a face button with a paged emoji grid, and a tappable target-user area. The constructors only
 * inflate and bind views; setupListeners must be called afterwards to wire clicks, load the emoji
 * list from assets, build the pages and attach the keyboard watcher. The emoji panel and soft
 * keyboard take turns through toggleEmojiPanel, which posts delayed steps on the shared Handler.
 * On send, the text is XML-escaped and passed with the stored target id, VIP level and name to
 * ChatInputMenuListener, whose return value decides whether the input is cleared.
 */
package com.obmelix.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.text.Editable;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obmelix.adapter.AdapterHelper;
import com.obmelix.adapter.QuickAdapter;
import com.obmelix.gold.R;
import com.obmelix.gold.model.Emoji;
import com.obmelix.helper.EmojiManager;
import com.obmelix.util.FileUtil;
import com.obmelix.util.Logger;
import com.obmelix.util.SoftKeyboardWatcher;
import com.obmelix.util.StringUtils;
import com.obmelix.util.ViewUtil;
import com.obmelix.view.infiniteview.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;

public class ChatInputWidget extends LinearLayout implements View.OnClickListener {

    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = this.getClass().getSimpleName();

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the widget;
     * toggleEmojiPanel's delayed steps run there.
     */
    private Handler handler = new Handler();

    public void hideKeyboard() {
        ViewUtil.hideSoftInput(editText);
    }

    public void showKeyboard() {
        ViewUtil.showSoftInput(editText);
    }

    // 主布局
    private GifEditText editText;
    private Button sendButton;
    private ImageView faceButton;
    private View emojiPanel;
    private CircleIndicator emojiIndicator;

    private ViewPager viewPager;
    protected Context context;

    private LinearLayout toUserLayout;

    /**
     * Target of the next message; both default to 0 and are passed unchanged to onSend. The
     * setters only store values and change no view.
     */
    private int toUserId, toVipLevel;
    private String toUserName;

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public void setToVipLevel(int toVipLevel) {
        this.toVipLevel = toVipLevel;
    }

    private List<Emoji> expressions;
    /**
     * Page size for the emoji pager; setupListeners splits the emoji list into chunks of this
     * many.
     */
    private final int EMOJI_PER_PAGE = 10;

    public ChatInputWidget(Context context) {
        super(context);
        // An Activity context inflates through its own layout inflater, any other context through
        // View.inflate; either way the layout is attached to this view.
        if (context instanceof Activity) {
            ((Activity) context).getLayoutInflater().inflate(R.layout.widget_chat_input, this);
        } else {
            inflate(context, R.layout.widget_chat_input, this);
        }
        initViews(context);
    }

    public ChatInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof Activity) {
            ((Activity) context).getLayoutInflater().inflate(R.layout.widget_chat_input, this);
        } else {
            inflate(context, R.layout.widget_chat_input, this);
        }
        initViews(context);
    }

    /**
     * The casts assume each id in the layout has the cast type, else a ClassCastException is
     * thrown. The stored context is used later to load emoji assets and inflate grid pages.
     */
    private void initViews(Context context) {
        this.context = context;
        this.editText = (GifEditText) findViewById(R.id.chat_et_message);
        this.viewPager = (ViewPager) findViewById(R.id.chat_vp_face_pager);
        this.faceButton = (ImageView) findViewById(R.id.chat_iv_face);
        this.sendButton = (Button) findViewById(R.id.chat_bt_send);
        this.emojiPanel = (View) findViewById(R.id.rl_chat_pager);
        this.emojiIndicator = (CircleIndicator) findViewById(R.id.indicator_chat_emoji);
        this.toUserLayout = (LinearLayout) findViewById(R.id.chat_all_to);
    }

    /**
     * Meant to run once after construction; calling it again rebuilds every emoji page, replaces
     * the pager adapter and calls SoftKeyboardWatcher.attach again.
     */
    public void setupListeners() {
        sendButton.setOnClickListener(this);
        faceButton.setOnClickListener(this);
        editText.setOnClickListener(this);
        toUserLayout.setOnClickListener(this);
        // Focus on the edit text hides the emoji panel, so the panel and keyboard do not show
        // together.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hideEmojiPanel();
                }
            }
        });
        editText.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to ACTION_DOWN, so one press gives one onBackspace; returning false
                // leaves the key unconsumed and the edit text still deletes the character itself.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    notifyBackspace();
                }
                return false;
            }
        });
        expressions = getExpressionRes();
        // Ceiling division: 23 emojis give 23 % 10 = 3, so 2 + 1 = 3 pages; 20 give exactly 2; an
        // empty list gives 0 pages and an empty pager.
        int pagerSize = expressions.size() % EMOJI_PER_PAGE == 0 ? expressions.size() / EMOJI_PER_PAGE : expressions.size()
                / EMOJI_PER_PAGE + 1;
        Logger.warn(TAG, "pagerSize === " + pagerSize);
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < pagerSize; i++) {
            List<Emoji> emojis;
            // The last page takes the remainder: with 23 emojis pages 0 and 1 get ten each and
            // page 2 gets subList(20, 23).
            if (i == pagerSize - 1) {
                emojis = expressions.subList(EMOJI_PER_PAGE * i, expressions.size());
            } else {
                emojis = expressions.subList(EMOJI_PER_PAGE * i, EMOJI_PER_PAGE * (i + 1));
            }
            pages.add(createEmojiPage(emojis));
        }
        viewPager.setAdapter(new EmojiPagerAdapter(pages));
        // The indicator is bound after the adapter is set, so it sees the final page count.
        emojiIndicator.setViewPager(viewPager);

        // Casts getContext() to Activity, so the widget must live in an Activity context. The
        // callback only records visibility for isPanelShowing.
        SoftKeyboardWatcher.attach((Activity) this.getContext(), new SoftKeyboardWatcher.KeyboardStateListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean shown) {
                keyboardShown = shown;
            }
        });
    }

    private void notifyBackspace() {
        if (menuListener != null) {
            menuListener.onBackspace();
        }
    }

    /**
     * If the panel is hidden, the keyboard is asked to hide and the panel appears 200 ms later;
     * otherwise the panel hides at once and the keyboard is requested 100 ms later.
     */
    private void toggleEmojiPanel() {
        if (emojiPanel.getVisibility() == View.GONE) {
            hideKeyboard();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showEmojiPanel();
                }
            }, 200);
        } else {
            hideEmojiPanel();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showKeyboard();
                }
            }, 100);
        }
    }

    /**
     * faceButton's selected state mirrors panel visibility and is what isPanelShowing reads.
     */
    public void hideEmojiPanel() {
        emojiPanel.setVisibility(View.GONE);
        faceButton.setSelected(false);
    }

    private void showEmojiPanel() {
        emojiPanel.setVisibility(View.VISIBLE);
        faceButton.setSelected(true);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setHint(int resId) {
        editText.setHint(resId);
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(int resId) {
        editText.setText(resId);
    }

    /**
     * Moves the cursor to the end of the new text; a null text clears the field and skips the
     * selection.
     */
    public void setText(String text) {
        editText.setText(text);
        if (text != null) {
            editText.setSelection(text.length());
        }
    }

    /**
     * true makes the edit text focusable, requests focus by both paths and shows the keyboard 50
     * ms later; false clears focus from this layout and from the edit text.
     */
    public void setFocus(boolean active) {
        if (active) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            editText.requestFocusFromTouch();
            editText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewUtil.showSoftInput(editText);
                }
            }, 50L);
        } else {
            clearFocus();
            editText.clearFocus();
        }
    }

    /**
     * Written only by the watcher callback from setupListeners, so it stays false until that
     * method has run.
     */
    private boolean keyboardShown = false;

    /**
     * True while the emoji panel is selected or the keyboard is reported shown.
     */
    public boolean isPanelShowing() {
        return faceButton.isSelected() || keyboardShown;
    }

    public View getEditText() {
        return editText;
    }

    /**
     * Does nothing without a listener. Empty text is not filtered out; the escaped text goes to
     * onSend, and the field is cleared only when onSend returns true.
     */
    private void sendMessage() {
        if (menuListener != null) {
            String content = StringUtils.escapeXml(editText.getText().toString());
            if (menuListener.onSend(content, toUserId, toVipLevel, toUserName)) {
                editText.setText(null);
            }
        }
    }

    private void notifyToUserClick() {
        if (menuListener != null) {
            menuListener.onToUserClick();
        }
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void clearText() {
        editText.setText(null);
    }

    /**
     * onToUserClick fires on taps of the target-user area, and onBackspace on each delete key-down
     * in the edit text.
     */
    public interface ChatInputMenuListener {

        /**
         * @return true: need clear input text, false: do not clear.
         */
        boolean onSend(String text, int tid, int toVipLevel, String toUserName);

        void onToUserClick();

        void onBackspace();
    }

    @Override
    public void onClick(View view) {
        // The ids match the views wired in setupListeners; a tap on the edit text itself hides the
        // emoji panel.
        switch (view.getId()) {
            case R.id.chat_all_to:
                notifyToUserClick();
                break;

            case R.id.chat_et_message:
                hideEmojiPanel();
                break;

            case R.id.chat_iv_face:
                toggleEmojiPanel();
                break;

            case R.id.chat_bt_send:
                sendMessage();
                break;
            default:
                break;
        }

    }

    /**
     * Pages are built once up front; instantiateItem adds the same view instance each time and
     * destroyItem removes it, so pages are reused rather than recreated. isViewFromObject compares
     * by identity because the returned key is the view itself.
     */
    public class EmojiPagerAdapter extends PagerAdapter {

        private List<View> pages;

        public EmojiPagerAdapter(List<View> views) {
            this.pages = views;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(pages.get(position));
        }
    }

    /**
     * The grid is inflated with no parent and added later by the pager adapter. A tap inserts the
     * emoji only while the edit text is visible, and any exception is logged and swallowed.
     */
    private View createEmojiPage(List<Emoji> emojis) {
        final EmojiAdapter adapter = new EmojiAdapter(context, emojis);
        GridView gridView = (GridView) LayoutInflater.from(context).inflate(R.layout.layout_emoji_grid, null);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    if (editText.getVisibility() == VISIBLE) {
                        Emoji emoji = (Emoji) adapter.getItem(i);
                        insertEmoji(emoji.getId());
                    }
                } catch (Exception e) {
                    Logger.error(TAG, "insert emoji error:" + e.toString());
                }
            }
        });
        return gridView;
    }

    /**
     * Each cell shows the emoji's name and the PNG that EmojiManager loads for its id.
     */
    private class EmojiAdapter extends QuickAdapter<Emoji> {

        public EmojiAdapter(Context context, List<Emoji> data) {
            super(context, R.layout.item_emoji, data);
        }

        @Override
        protected void convert(AdapterHelper helper, Emoji item) {
            helper.setText(R.id.emoji_tv_expression, item.getName());
            helper.setImageDrawable(R.id.emoji_iv_expression, EmojiManager.getInstance().loadPngEmoji(item.getId()));
        }
    }

    /**
     * Inserts the token "[$id$]" at the selection start; for id "12" that is the six-character
     * "[$12$]", and the span covers index to index + 6. If no GIF drawable is found, the plain
     * token stays in the text with no image.
     */
    private void insertEmoji(String idStr) {
        int index = editText.getSelectionStart();

        String emoji = "[$" + idStr + "$]";
        Editable editable = editText.getText();

        editable.insert(index, emoji);
        GifDrawable emojiDrawable = EmojiManager.getInstance().loadGifEmoji(idStr);
        if (emojiDrawable != null) {
            DrawableImageSpan span = new DrawableImageSpan(emojiDrawable);
            editable.setSpan(span, index, index + emoji.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Reads emoji/emoji.txt from assets as a JSON object; any read or parse failure is logged and
     * yields an empty list, so the pager gets zero pages.
     */
    private List<Emoji> getExpressionRes() {
        List<Emoji> emojis = new ArrayList<>();
        String emojiPack = FileUtil.readAssetsByName(context, "emoji/emoji.txt");
        try {
            JSONObject jsonObject = new JSONObject(emojiPack);
            emojis = parseEmojiList(jsonObject);
        } catch (Exception e) {
            Logger.error(TAG, "read local gift error:" + e.toString());
        }

        return emojis;
    }

    /**
     * Expects an "emoji" array at the top level; org.json's getJSONArray throws when the key is
     * missing, and getExpressionRes catches that.
     */
    private List<Emoji> parseEmojiList(JSONObject jsonObject) throws Exception{
        List<Emoji> emojis = new ArrayList<>();
        JSONArray array = jsonObject.getJSONArray("emoji");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                emojis.add(parseEmoji(array.getJSONObject(i)));
            }
        }
        return emojis;
    }

    /**
     * Both "id" and "name" are required strings; getString throws on either missing, which aborts
     * the whole list.
     */
    private Emoji parseEmoji(JSONObject jsonObject) throws Exception{
        Emoji emoji = new Emoji();
        emoji.setId(jsonObject.getString("id"));
        emoji.setName(jsonObject.getString("name"));
        return emoji;
    }

    /**
     * Delegates to GifEditText's own length count and returns 0 before the edit text is bound.
     */
    public int getChatInputLength() {
        if (editText != null)
            return editText.getChatInputLength();
        return 0;
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.menuListener = listener;
    }

    private ChatInputMenuListener menuListener;

    /**
     * The argument goes straight to setBackgroundColor, so it is treated as an ARGB color value.
     */
    public void setSendButtonBackGround(int colorId) {
        sendButton.setBackgroundColor(colorId);
    }


}
