/*
 * Keeps the gift catalogue and the images for each gift. On creation the list is read from the
 * cached gift.txt in app storage, or from the bundled gift/gift.txt asset when no cache exists. It
 * then requests a newer list with the last parsed version; a good response replaces the list, is
 * written to the cache and notifies listeners. While the network type is 0 or a request fails, the
 * helper waits for network changes and retries. Parsing each gift also prepares its images: a
 * holder per gift id tracks GIF and PNG loading, and views that ask before an image is ready are
 * queued and filled once it loads.
 */
package com.obmelix.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.dorvaro.JJCJApplication;
import com.obmelix.callback.TextBinder;
import com.obmelix.gold.model.Gift;
import com.obmelix.util.DocumentUriUtils;
import com.obmelix.util.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;

public class GiftHelper implements NetworkChangeHelper.NetworkChangeListener {

    public interface OnGiftsChangedListener {
        public void onChanged();
    }

    private static final String TAG = GiftHelper.class.getSimpleName();

    /**
     * Created on first use by getInstance, with JJCJApplication.getInstance() as its context.
     */
    private static GiftHelper instance;

    private Context context;

    /**
     * Set from the "ver" field of the last parsed list and sent by refreshGifts; it is 0 until a
     * list has been parsed.
     */
    private int version;

    private File cacheFile;

    /**
     * True once a non-null server response has arrived; while it is false, onNetworkChange
     * triggers refreshGifts again.
     */
    private boolean giftsLoaded;

    /**
     * One holder per gift id, created on first use. Every lookup, creation and ready-or-queue
     * decision on it runs while holding this map as the lock.
     */
    private Map<String, GiftDrawableHolder> drawableCache;

    private List<Gift> gifts;

    private File giftDir;

    private List<OnGiftsChangedListener> listeners;

    /**
     * Order matters here: drawableCache and giftDir must exist before loadLocalGifts, because
     * parsing calls prepareGift, which stores holders and resolves image files under giftDir.
     */
    public GiftHelper(Context context) {
        this.context = context;
        drawableCache = new HashMap<>();
        cacheFile = new File(context.getFilesDir(), "gift.txt");
        giftDir = new File(context.getFilesDir(), "gift");
        if(!giftDir.exists()){
            giftDir.mkdirs();
        }
        listeners = new ArrayList<>();
        loadLocalGifts();
        refreshGifts();
    }

    public static GiftHelper getInstance() {
        // The lock is taken only while no instance exists, and the second null check stops two
        // threads that both saw null from building two helpers.
        if (instance == null) {
            synchronized (GiftHelper.class) {
                if (instance == null) {
                    instance = new GiftHelper(JJCJApplication.getInstance());
                }
            }
        }
        return instance;
    }

    /**
     * Creates the helper, which loads the local gift list and then asks the server for a newer one.
     */
    public static void init() {
        getInstance();
    }

    private void notifyListeners(){
        synchronized (listeners){
            for(OnGiftsChangedListener listener : listeners){
                listener.onChanged();
            }
        }
    }

    private void loadLocalGifts(){
        // A cache file wins over the bundled asset. If reading or parsing throws, the error is
        // logged and gifts stays null, which findGift treats as an empty list.
        if(cacheFile.exists()){
            try{
                String content = new String(DocumentUriUtils.readFile(cacheFile));
                gifts = parseGifts(new JSONObject(content));
            }catch (Exception e){
                Logger.e(TAG, "read local gift error:" + e.toString());
            }
        }else{
            try{
                String content = new String(DocumentUriUtils.readAsset(context, "gift/gift.txt"));
                gifts = parseGifts(new JSONObject(content));
            }catch (Exception e){
                Logger.e(TAG, "read local gift error:" + e.toString());
            }
        }
    }

    public void refreshGifts(){
        // A network type of 0 defers the request. The helper registers for network changes, and
        // onNetworkChange calls back here once the type is non-zero.
        if(NetworkChangeHelper.getInstance().getNetworkType() == 0){
            registerNetworkListener();
        }else{
            unregisterNetworkListener();
            // Reset so that, if this request fails and the listener is registered again,
            // onNetworkChange retries.
            giftsLoaded = false;
            String url = ApiUrls.getGiftUrl(version);
            Logger.d(TAG, "getGiftUrl=" + url);
            VolleyHelper.getInstance().request(url, null, "request_gift", new TextBinder(){
                @Override
                public void bind(Object data) {
                    // Any response ends the wait on network changes; only a null body registers
                    // the listener again.
                    unregisterNetworkListener();
                    JSONObject jo = (JSONObject)data;
                    try {
                        if(jo != null){
                            // giftsLoaded is set before parsing, so a response that fails to parse
                            // still stops network-change retries and leaves the old list in place.
                            // The cache is written only after parsing succeeds.
                            giftsLoaded = true;
                            gifts = parseGifts(jo);
                            DocumentUriUtils.writeFile(cacheFile, jo.toString());
                            notifyListeners();
                        }else{
                            Logger.e(TAG, "request gift error: data is null");
                            registerNetworkListener();
                        }
                    }catch(Exception e){
                        Logger.e(TAG, "request gift error:" + e.toString());
                    }
                }

                @Override
                public void bindText(int state, String message) {
                    // Request errors register for network changes, so the next change to a
                    // non-zero type retries.
                    Logger.e(TAG, "request gift error: code=" + state + "message=" + message);
                    registerNetworkListener();
                }
            });
        }
    }

    public void setGifImage(ImageView view, Gift gift){
        if(gift != null){
            synchronized (drawableCache) {
                // Example: the first call for id "7" creates an idle holder, queues the view and
                // starts the GIF download, and a second call while loading only queues its view.
                // Once the GIF is ready, calls set the drawable at once. A failed holder is not
                // loading, so the next call retries the download.
                GiftDrawableHolder holder = drawableCache.get(gift.getId());
                if(holder == null){
                    holder = new GiftDrawableHolder();
                    drawableCache.put(gift.getId(), holder);
                }
                if(holder.isGifReady() && holder.gifPath != null){
                    view.setImageDrawable(loadGifDrawable(holder.gifPath));
                }else{
                    holder.addGifView(view);
                    if(!holder.isGifLoading()){
                        downloadGif(gift.getId(), gift.getGif());
                    }
                }
            }
        }
    }

    public void setPngImage(ImageView view, Gift gift){
        if(gift != null){
            synchronized (drawableCache) {
                GiftDrawableHolder holder = drawableCache.get(gift.getId());
                if(holder == null){
                    holder = new GiftDrawableHolder();
                    drawableCache.put(gift.getId(), holder);
                }
                if(holder.isPngReady()){
                    // A ready PNG is a single Drawable object, set on every view that asks for it.
                    view.setImageDrawable(holder.pngDrawable);
                }else{
                    holder.addPngView(view);
                    if(!holder.isPngLoading()){
                        downloadPng(gift.getId(), gift.getPic());
                    }
                }
            }
        }
    }

    public void setGiftImageById(ImageView view, String id){
        // An id that is not in the current list gives null, and setGifImage then does nothing.
        Gift gift = findGift(id);
        setGifImage(view, gift);
    }

    private Gift findGift(String id){
        if(gifts != null){
            for(Gift gift : gifts){
                if(gift.getId().equals(id)){
                    return gift;
                }
            }
        }
        return null;
    }

    /**
     * Returns null when decoding throws, so callers may set a null drawable.
     */
    private GifDrawable loadGifDrawable(String path){
        GifDrawable coloredFrom = null;

        try {
            File file = new File(giftDir, path);
            // Files under giftDir are tried first; otherwise the name is read from the assets'
            // gift folder. "/rose.gif" and "rose.gif" both become "gift/rose.gif".
            if(isInGiftDir(file) && file.exists()){
                coloredFrom = new GifDrawable(file);
            }else{
                String assetPath;
                if(path.startsWith("/"))
                    assetPath = "gift" + path;
                else assetPath = "gift/" + path;
                coloredFrom = new GifDrawable(context.getAssets(), assetPath);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return coloredFrom;
    }

    private void prepareGift(String id, String gif, String pic){
        synchronized (drawableCache) {
            // Runs only for an id with no holder yet, so re-parsing a list with known ids does
            // nothing here. The holder is stored before downloadGif runs, because downloadGif
            // looks it up in the map.
            GiftDrawableHolder holder = drawableCache.get(id);
            if(holder == null){
                holder = new GiftDrawableHolder();
                drawableCache.put(id, holder);
                downloadGif(id, gif);
                try{
                    Drawable drawable;
                    File file = new File(giftDir, pic);
                    // The PNG is read at once from giftDir or the assets. Any exception, such as a
                    // missing asset, falls back to downloadPng. A null decode leaves the state
                    // idle, so a later setPngImage retries.
                    if(isInGiftDir(file) && file.exists()){
                        drawable = Drawable.createFromPath(file.getAbsolutePath());
                    }else{
                        String assetPath;
                        if(pic.startsWith("/"))
                            assetPath = "gift" + pic;
                        else assetPath = "gift/" + pic;
                        InputStream in = context.getAssets().open(assetPath);
                        try {
                            drawable = Drawable.createFromStream(in, null);
                        } finally {
                            in.close();
                        }
                    }
                    if(drawable != null){
                        holder.onPngLoaded(drawable);
                    }
                }catch(Exception e){
                    downloadPng(id, pic);
                }
            }
        }
    }

    private void downloadGif(String id, final String gifName){
        Logger.i(TAG, "download gift id=" + id);
        // Callers hold the drawableCache lock, and the holder must already be in the map, or
        // nothing is loaded.
        final GiftDrawableHolder holder = drawableCache.get(id);

        if(holder == null){
            Logger.e(TAG, "download gift error: giftDrawable is null");
        }else{
            // Marked loading first so that setGifImage queues views instead of starting a second
            // download. Each branch below then marks it ready or failed, at once or in the
            // download callback.
            holder.markGifLoading();
            final File file = new File(giftDir, gifName);
            // Names that resolve outside giftDir, such as "../x.gif", are refused and marked
            // failed.
            if(!isInGiftDir(file)){
                Logger.e(TAG, "download gift error: invalid file name");
                holder.markGifFailed();
            }else if(!file.exists()){
                String url = ApiUrls.getPictureUrl(gifName);
                Logger.d(TAG, "download gift url=" + url);
                VolleyHelper.getInstance().download(url, file.getAbsolutePath(), new TextBinder() {
                    @Override
                    public void bindText(int code, String message) {
                        Logger.e(TAG, "download gift error: code=" + code + " message=" + message);
                        holder.markGifFailed();
                    }

                    @Override
                    public void bind(Object data) {
                        String filePath = (String) data;
                        if (filePath != null && !"".equals(filePath)) {
                            try{
                                // decoding checks that the downloaded file is a valid gif
                                GifDrawable giftDrawable = new GifDrawable(file);
                                // Decoding the saved file shows it is a readable GIF. recycle then
                                // releases the decoded frames, since only the file name is kept
                                // and each view later decodes its own copy.
                                giftDrawable.recycle();
                                holder.onGifLoaded(gifName);
                            }catch(IOException e){
                                Logger.e(TAG, "set gift drawable error:" + e.toString());
                                holder.markGifFailed();
                            }
                        } else {
                            Logger.e(TAG, "download gift error: data is null");
                            holder.markGifFailed();
                        }
                    }
                });
            }else{
                Logger.e(TAG, "download gift error: file exists");
                // A file already on disk counts as loaded, with no network request.
                holder.onGifLoaded(gifName);
            }
        }
    }

    private void downloadPng(String id, final String pngName){
        // Only non-null names ending in .png, in any letter case, are fetched: "rose.PNG" passes,
        // while "rose.jpg" is rejected without changing the holder's state.
        if(pngName == null || !pngName.toUpperCase().endsWith(".PNG")){
            Logger.e(TAG, "download gift error: res is not png");
        }else {
            Logger.i(TAG, "download gift id=" + id);
            final GiftDrawableHolder holder = drawableCache.get(id);

            if(holder == null){
                Logger.e(TAG, "download gift error: giftDrawable is null");
            }else{
                holder.markPngLoading();
                final File file = new File(giftDir, pngName);
                if(!isInGiftDir(file)){
                    Logger.e(TAG, "download gift error: invalid file name");
                    holder.markPngFailed();
                }else if(!file.exists()){
                    String url = ApiUrls.getPictureUrl(pngName);
                    VolleyHelper.getInstance().download(url, file.getAbsolutePath(), new TextBinder() {
                        @Override
                        public void bind(Object data) {
                            String filePath = (String) data;
                            if (filePath != null && !"".equals(filePath)) {
                                try{
                                    Drawable giftDrawable = Drawable.createFromPath(filePath);
                                    holder.onPngLoaded(giftDrawable);
                                }catch(Exception e){
                                    Logger.e(TAG, "set gift drawable error:" + e.toString());
                                    holder.markPngFailed();
                                }
                            } else {
                                Logger.e(TAG, "download gift error: data is null");
                                holder.markPngFailed();
                            }
                        }

                        @Override
                        public void bindText(int code, String message) {
                            Logger.e(TAG, "download gift error: code=" + code +" message=" + message);
                            holder.markPngFailed();
                        }
                    });
                }else{
                    Logger.e(TAG, "download gift error: file exists");
                    // Reuses the file on disk. A file that does not decode gives a null drawable,
                    // yet the PNG is still marked ready.
                    holder.onPngLoaded(Drawable.createFromPath(file.getAbsolutePath()));
                }
            }
        }
    }

    private List<Gift> parseGifts(JSONObject response) throws Exception{
        List<Gift> gifts = new ArrayList<>();
        // version is overwritten before the gift array is read, so it changes even when a later
        // field makes parsing throw.
        version = response.getInt("ver");
        JSONArray list = response.getJSONArray("gift");
        if(list != null){
            for(int i=0; i<list.length(); i++){
                // A gift with any missing field throws, and the whole list is discarded.
                gifts.add(parseGift(list.getJSONObject(i)));
            }
        }
        return gifts;
    }

    private Gift parseGift(JSONObject jo) throws Exception{
        Gift gift = new Gift();
        // getString requires every field. Parsing a gift also starts preparing its images.
        gift.setId(jo.getString("gid"));
        gift.setName(jo.getString("name"));
        gift.setDesciption(jo.getString("desc"));
        gift.setPrice(jo.getString("price"));
        gift.setGif(jo.getString("gif"));
        gift.setPic(jo.getString("pic"));
        prepareGift(gift.getId(), gift.getGif(), gift.getPic());
        return gift;
    }

    public List<Gift> getGifts() {
        return gifts;
    }

    /**
     * Tracks GIF and PNG loading for one gift separately, using the state codes in the comment
     * below, with a queue of views waiting for each image.
     */
    private class GiftDrawableHolder {
        // states: 0 idle, 1 loading, 2 ready, 3 failed
        private int gifState = 0;
        private int pngState = 0;
        private String gifPath;
        private Drawable pngDrawable;
        private List<ImageView> gifViews = new ArrayList<>();
        private List<ImageView> pngViews = new ArrayList<>();

        private void onGifLoaded(String path){
            gifPath = path;
            // The state becomes ready before the queue is drained. addGifView checks the state
            // under the same lock, so a view either joins the queue before it is drained or is
            // filled directly.
            gifState = 2;
            synchronized (gifViews) {
                for (ImageView icon : gifViews) {
                    // Each waiting view gets its own GifDrawable, decoded from the file.
                    icon.setImageDrawable(loadGifDrawable(path));
                }
                gifViews.clear();
            }
        }

        private void onPngLoaded(Drawable drawable){
            pngDrawable = drawable;
            pngState = 2;
            synchronized (pngViews) {
                for (ImageView icon : pngViews) {
                    icon.setImageDrawable(drawable);
                }
                pngViews.clear();
            }
        }

        private void markGifLoading(){
            gifState = 1;
        }

        private void markGifFailed(){
            gifState = 3;
        }

        private boolean isGifReady(){
            return gifState == 2;
        }

        private boolean isGifLoading(){
            return gifState == 1;
        }

        private void markPngLoading(){
            pngState = 1;
        }

        private void markPngFailed(){
            pngState = 3;
        }

        private boolean isPngReady(){
            return pngState == 2;
        }

        private boolean isPngLoading(){
            return pngState == 1;
        }

        private void addGifView(ImageView icon){
            synchronized (gifViews){
                if(isGifReady()){
                    icon.setImageDrawable(loadGifDrawable(gifPath));
                }else{
                    gifViews.add(icon);
                }
            }
        }

        private void addPngView(ImageView icon){
            synchronized (pngViews){
                if(isPngReady()){
                    icon.setImageDrawable(pngDrawable);
                }else{
                    pngViews.add(icon);
                }
            }
        }
    }

    private boolean isInGiftDir(File file){
        try {
            // The appended separator keeps a sibling folder such as giftX from matching, and makes
            // giftDir itself fail the check. Canonical paths resolve ".." and links first, and an
            // IOException counts as outside.
            String base = giftDir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private void registerNetworkListener(){
        NetworkChangeHelper.getInstance().addListener(this);
    }

    private void unregisterNetworkListener(){
        NetworkChangeHelper.getInstance().removeListener(this);
    }

    @Override
    public void onNetworkChange(int type) {
        // Retries only while no server list has arrived and the new type is not 0.
        if(!giftsLoaded && type != 0){
            refreshGifts();
        }
    }
}
