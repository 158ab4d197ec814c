/*
 * Renders an HTML string with images, links and emoji codes in a text view and routes taps on them
 * to listeners. setRichText first runs parseImages, which scans the raw img tags into imageInfos
 * and imageSourceMap. It then has Html.fromHtml build spans with a RichImageGetter. Image spans
 * get click spans that report a list of image addresses and a position, link spans are swapped for
 * CallbackURLSpan, and emoji codes get GIF spans from EmojiCache. LinkTouchMovementMethod turns
 * touches into span clicks and sets touchHandled, which onTouchEvent reads to decide whether the
 * view claims the event.
 */
package com.obmelix.view;

import com.zenratra.library.util.DensityUtil;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obmelix.R;
import com.obmelix.helper.EmojiCache;
import com.obmelix.view.richtext.RichImageGetter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.droidsonroids.gif.GifDrawable;

public class RichTextView extends GifSpanTextView implements Drawable.Callback,View.OnAttachStateChangeListener {
    /**
     * Start as 200 by 100. init overwrites both with the styled dimensions, or with these numbers
     * passed through DensityUtil.dip2px, and they become the bounds of the placeholder and error
     * drawables.
     */
    private int defaultWidth = 200;
    private int defaultHeight = 100;
    private Drawable placeHolder;
    private Drawable errorImage;

    /**
     * Each pattern is lazy (.*?), so a match stops at the first closing quote or '>' and covers
     * one tag or attribute. The \b in srcPattern keeps it from matching the tail of a bigsrc
     * attribute.
     */
    private static Pattern imgPattern = Pattern.compile("\\<img(.*?)\\>");
    private static Pattern widthPattern = Pattern.compile("width=\"(.*?)\"");
    private static Pattern heightPattern = Pattern.compile("height=\"(.*?)\"");
    private static Pattern srcPattern = Pattern.compile("\\bsrc=\"(.*?)\"");
    private static Pattern bigSrcPattern = Pattern.compile("bigsrc=\"(.*?)\"");
    private static Pattern hrefPattern = Pattern.compile("href=\"(.*?)\"");

    private ImageClickListener imageClickListener;
    private UrlClickListener urlClickListener;
    private ImageFixListener imageFixListener;
    private RichImageGetter imageGetter;
    private Context context;
    /**
     * Keyed by the src attribute value and rebuilt on every parseImages call. When several tags
     * share a src, the last one wins.
     */
    private HashMap<String, ImageInfo> imageInfos;
    /**
     * Maps each src value to the address used for clicks: the tag's bigsrc, else the first href in
     * the whole text, else src itself.
     */
    private HashMap<String, String> imageSourceMap;
    private String baseUrl;

    /**
     * Read from the isScroll attribute. When false, setRichText does not install
     * LinkTouchMovementMethod, so this class does not dispatch link and image taps.
     */
    private boolean scrollable = true;


    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public RichTextView(Context context) {
        this(context, null);
    }


    public RichTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RichTextView);
        placeHolder = ta.getDrawable(R.styleable.RichTextView_placeHolder);
        errorImage = ta.getDrawable(R.styleable.RichTextView_errorImage);
        defaultWidth = ta.getDimensionPixelSize(R.styleable.RichTextView_defaultWidth, DensityUtil.dip2px(context, defaultWidth));
        defaultHeight = ta.getDimensionPixelSize(R.styleable.RichTextView_defaultHeight, DensityUtil.dip2px(context, defaultHeight));
        scrollable = ta.getBoolean(R.styleable.RichTextView_isScroll, scrollable);

        // Gray fallbacks keep both drawables non-null, sized to the defaults, even when the
        // attributes are absent.
        if (placeHolder == null) {
            placeHolder = new ColorDrawable(Color.GRAY);
        }
        placeHolder.setBounds(0, 0, defaultWidth, defaultHeight);

        if (errorImage == null) {
            errorImage = new ColorDrawable(Color.GRAY);
        }
        errorImage.setBounds(0, 0, defaultWidth, defaultHeight);
        ta.recycle();

    }

    /**
     * A null text makes parseImages throw, and the catch below swallows it. Every call creates a
     * new RichImageGetter and replaces the maps from the previous call.
     */
    public void setRichText(String text) {
        try {

            imageGetter = new RichImageGetter(getContext(),this);
            // parseImages must run before fromHtml because the image loop below reads
            // imageSourceMap.
            parseImages(text);
            // Every space is turned into a tab before fromHtml, while parseImages above still sees
            // the original text.
            String replaceEmpty = text != null ? text.replaceAll(" ", "\t") : text;
            Spanned spanned = Html.fromHtml(replaceEmpty, imageGetter, null);
            final SpannableStringBuilder span;
            // The builder returned by fromHtml is reused when possible. Otherwise it is copied so
            // spans can be added and removed.
            if (spanned instanceof SpannableStringBuilder) {
                span = (SpannableStringBuilder) spanned;
            } else {
                span = new SpannableStringBuilder(spanned);
            }
            ImageSpan[] imageSpans = span.getSpans(0, span.length(), ImageSpan.class);
            final int imageCount = imageSpans.length;
            final List<String> images = new ArrayList<>();
            for (int i = 0; i < imageCount; i++) {
                final ImageSpan imageSpan = imageSpans[i];
                final String gotSource = imageSpan.getSource();
                // The span's source is the src attribute value, so the lookup yields the click
                // address. If that address is missing or empty, the span's own source is used.
                final String actualSource = imageSourceMap.get(gotSource);
                final String source = TextUtils.isEmpty(actualSource) ? gotSource : actualSource;
                // finalIndex is the number of listed-extension addresses collected before this
                // image. For example, a.png followed by b.jpg gets 0 and 1, their positions in
                // images. Every callback shares the one images list, which is complete once the
                // loop ends.
                final int finalIndex = images.size();
                int spanStart = span.getSpanStart(imageSpan);
                int spanEnd = span.getSpanEnd(imageSpan);
                // Sources not starting with "http" get baseUrl prepended when it is set. For example
                // "/a.png" becomes baseUrl + "/a.png".
                String finalSrc = source.startsWith("http") || baseUrl == null ? source : baseUrl + source;
                // The suffix test is case-sensitive as written, so ".Png" or "a.png?x=1" stays out
                // of the list, though such an image still gets a click span below.
                if (finalSrc.endsWith(".gif") || finalSrc.endsWith(".bmp")
                        || finalSrc.endsWith(".jpg") || finalSrc.endsWith(".jpeg")
                        || finalSrc.endsWith(".JPG") || finalSrc.endsWith(".JPEG")
                        || finalSrc.endsWith(".png") || finalSrc.endsWith(".PNG")) {
                    images.add(finalSrc);
                }
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (imageClickListener != null) {
                            imageClickListener.onImageClick(images, finalIndex);
                        }
                    }
                };
                // Clickable spans over the image range, such as the URLSpan of an enclosing link,
                // are removed so the tap goes only to imageClickListener. It also keeps them out
                // of the URL loop below.
                ClickableSpan[] clickableSpans = span.getSpans(spanStart, spanEnd, ClickableSpan.class);
                if (clickableSpans != null && clickableSpans.length != 0) {
                    for (ClickableSpan cs_1 : clickableSpans) {
                        span.removeSpan(cs_1);
                    }
                }
                span.setSpan(clickableSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Each remaining URLSpan is replaced at the same range by a CallbackURLSpan holding
            // the current urlClickListener. A listener set after this call is not seen by these
            // spans.
            URLSpan[] urlSpans = span.getSpans(0, span.length(), URLSpan.class);
            final int urlCount = urlSpans == null ? 0 : urlSpans.length;
            for (int i = 0; i < urlCount; i++) {
                final URLSpan urlSpan = urlSpans[i];
                int spanStart = span.getSpanStart(urlSpan);
                int spanEnd = span.getSpanEnd(urlSpan);
                span.removeSpan(urlSpan);
                span.setSpan(new CallbackURLSpan(urlSpan.getURL(), urlClickListener), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The matcher runs on the parsed text, whose characters are the same as span's, so its
            // offsets address the same ranges. group(1) is looked up in the cache, and codes
            // without a cached GIF stay as plain text.
            Matcher emojiMatcher = EmojiCache.getInstance().matcher(spanned.toString());
            while (emojiMatcher.find()) {
                String emojiId = emojiMatcher.group(1);
                GifDrawable gif = EmojiCache.getInstance().getGif(emojiId);
                if (gif != null) {
                    span.setSpan(new DrawableImageSpan(gif), emojiMatcher.start(), emojiMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            super.setText(spanned);
            if (scrollable) {
                setMovementMethod(LinkTouchMovementMethod.getInstance());
            }
            setLongClickable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Walks every img tag in the raw text. For example, src="a.png" bigsrc="A.png" width="120"
     * height="abc" gives src a.png, bigSrc A.png, width 120, height -1 (the parse fails) and index
     * 0. Tags without a non-empty src are skipped and do not advance index.
     */
    private void parseImages(String text) {
        imageInfos = new HashMap<>();
        imageSourceMap = new HashMap<>();
        Matcher imgMatcher;
        Matcher imgHttpMatcher;
        Matcher imgWidthMatcher;
        Matcher imgHeightMatcher;
        Matcher bigSrcMatcher;
        Matcher srcMatcher;
        Matcher urlMatcher;
        ImageInfo info;
        int index = 0;
        String srcTmp, bigSrcTmp, urlTmp, widthTmp, heightTmp, srcText, widthText, heightText;


        // Only the first href in the whole text is read. It becomes the fallback bigSrc for every
        // image lacking bigsrc, not only images inside that link.
        urlMatcher = hrefPattern.matcher(text);
        if (urlMatcher.find()) {
            urlTmp = urlMatcher.group().trim();
            // Cutting four characters turns href="x.html" into ="x.html", and extractQuoted then
            // returns x.html. The src, bigsrc, width and height branches below do the same with
            // their own prefix lengths.
            urlTmp = urlTmp.substring(4);
            urlTmp = extractQuoted(urlTmp);
        } else {
            urlTmp = null;
        }


        imgMatcher = imgPattern.matcher(text);

        while (imgMatcher.find()) {
            srcTmp = imgMatcher.group().trim();
            srcMatcher = srcPattern.matcher(srcTmp);
            if (srcMatcher.find()) {
                srcText = srcMatcher.group().trim();
                int length = "src=".length();
                srcText = srcText.substring(length);
                srcText = extractQuoted(srcText);
            } else {
                srcText = null;
            }

            if (!TextUtils.isEmpty(srcText)) {
                bigSrcMatcher = bigSrcPattern.matcher(srcTmp);
                if (bigSrcMatcher.find()) {
                    bigSrcTmp = bigSrcMatcher.group().trim();
                    int length = "bigsrc=".length();
                    bigSrcTmp = bigSrcTmp.substring(length);
                    bigSrcTmp = extractQuoted(bigSrcTmp);
                } else {
                    bigSrcTmp = null;
                }
                if (TextUtils.isEmpty(bigSrcTmp)) {
                    bigSrcTmp = TextUtils.isEmpty(urlTmp) ? srcText : urlTmp;
                }
                info = new ImageInfo(srcText, bigSrcTmp, index);
                imgHttpMatcher = widthPattern.matcher(srcTmp);
                if (imgHttpMatcher.find()) {
                    widthTmp = imgHttpMatcher.group().trim();
                    final int length = "width=".length();
                    widthText = widthTmp.substring(length);
                    widthText = extractQuoted(widthText);
                } else {
                    widthText = null;
                }

                if (!TextUtils.isEmpty(widthText)) {
                    info.width = parseIntSafe(widthText);
                }

                imgWidthMatcher = heightPattern.matcher(srcTmp);
                if (imgWidthMatcher.find()) {
                    heightTmp = imgWidthMatcher.group().trim();
                    final int length = "height=".length();
                    heightText = heightTmp.substring(length);
                    heightText = extractQuoted(heightText);
                } else {
                    heightText = null;
                }

                if (!TextUtils.isEmpty(heightText)) {
                    info.height = parseIntSafe(heightText);
                }

                imageInfos.put(info.src, info);
                imageSourceMap.put(info.src, info.bigSrc);
                index++;
            }

        }
    }

    /**
     * Returns -1 for empty text or text that is not a plain integer, such as "100px" or "50%".
     * That is the same value ImageInfo uses for an absent size.
     */
    private int parseIntSafe(String textNumber) {
        int widthInt = -1;
        if (!TextUtils.isEmpty(textNumber)) {
            try {
                widthInt = Integer.parseInt(textNumber);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return widthInt;
    }

    @Nullable
    private static String extractQuoted(String stringtobeextracted) {
        String stringtoberet = null;
        Pattern pattern = Pattern.compile("\"(.*?)\"");
        Matcher m = pattern.matcher(stringtobeextracted);
        if (m.find()) {
            stringtoberet = m.group(1);
        }
        return stringtoberet;
    }



    /**
     * LinkTouchMovementMethod sets this to true during super.onTouchEvent when the touch lands on
     * a ClickableSpan. It is cleared before each event, so only the current event counts.
     */
    private boolean touchHandled;
    private boolean consumeTouch = true;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchHandled = false;
        boolean superTouch = super.onTouchEvent(event);
        // consumeTouch is never changed in this class, so the view claims an event only when a
        // span was hit. Other touches return false and can be taken by a parent view.
        return consumeTouch ? touchHandled : superTouch;
    }


    /**
     * The drawable must be non-null because its bounds are set at once. The same holds for
     * setErrorImage.
     */
    public void setPlaceHolder(Drawable drawable) {
        this.placeHolder = drawable;
        placeHolder.setBounds(0, 0, defaultWidth, defaultHeight);
    }

    public void setErrorImage(Drawable drawable) {
        this.errorImage = drawable;
        errorImage.setBounds(0, 0, defaultWidth, defaultHeight);
    }

    public void setOnImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void setImageFixListener(ImageFixListener imageFixListener) {
        this.imageFixListener = imageFixListener;
    }

    public void setOnURLClickListener(UrlClickListener urlClickListener) {
        this.urlClickListener = urlClickListener;
    }



    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Releases the getter created by the most recent setRichText call.
        imageGetter.release();
    }

    /**
     * width and height stay -1 when the tag lacks them or they do not parse. index counts img tags
     * with a non-empty src, in text order.
     */
    public static class ImageInfo {
        private int width = -1, height = -1;
        private int scale = 0;
        private final String src;//默认加载图
        private final String bigSrc;//点击查看
        private final int index;

        public ImageInfo(String src, String bigSrc, int index) {
            this.src = src;
            this.bigSrc = bigSrc;
            this.index = index;
        }
    }

    private static class CallbackURLSpan extends URLSpan {
        private UrlClickListener listener;

        public CallbackURLSpan(String url, UrlClickListener listener) {
            super(url);
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            // The default URLSpan click runs unless a listener is set and returns true for this
            // URL.
            if (listener == null || !listener.onUrlClick(getURL())) {
                super.onClick(widget);
            }
        }
    }

    public interface ImageFixListener {
    }

    public interface ImageClickListener {
        void onImageClick(List<String> urlList, int position);
    }

    public interface UrlClickListener {
        boolean onUrlClick(String url);
    }

    public static class LinkTouchMovementMethod extends LinkMovementMethod {
        /**
         * One instance is shared by every view that calls getInstance. It holds no per-view state,
         * since the widget and buffer arrive with each event.
         */
        static LinkTouchMovementMethod instance;

        public static LinkTouchMovementMethod getInstance() {
            if (instance == null) {
                instance = new LinkTouchMovementMethod();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            boolean superTouch;
            final int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Maps the touch to layout coordinates by removing total padding and adding
                // scroll. For example, x 50 with 10 px of left padding and scrollX 0 becomes 40,
                // and the layout then finds the line and the character offset.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // The zero-width query returns spans covering that offset. On DOWN the first one
                // is selected, and on UP it is clicked.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]));
                    }
                    if (widget instanceof RichTextView) {
                        ((RichTextView) widget).touchHandled = true;
                    }
                    superTouch = true;
                } else {
                    // Touches outside spans clear the selection and still go to Touch for
                    // scrolling, but report false.
                    Selection.removeSelection(buffer);
                    Touch.onTouchEvent(widget, buffer, event);
                    superTouch = false;
                }
            } else {
                // Other actions, such as MOVE, go to Touch and return its result.
                superTouch = Touch.onTouchEvent(widget, buffer, event);
            }
            return superTouch;
        }
    }
}
