/*
 * Shows a web page inside a WebView that is created at run time and placed in the bound
 * parentLayout. The title and URL come from the intent extras written by start. PageWebViewClient
 * keeps every navigation inside this WebView and sends action:10050 links to
 * handleVideoAuthentication. FileChooserChromeClient turns a page's file input into a chooser that
 * offers the gallery plus a camera capture. onActivityResult resolves the picked or captured
 * image, writes a downscaled JPEG copy through decodeSampledBitmap and saveBitmap, and hands that
 * file's Uri back to whichever upload callback is pending. The same method passes request-code-2
 * result extras into a page function by running a javascript: URL.
 */
package com.obmelix.gold.activity;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Video;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenratra.library.util.StringUtils;
import com.obmelix.util.FileUtil;
import com.obmelix.gold.R;
import com.obmelix.activity.BaseActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OpenWebAccountActivity extends BaseActivity
{
	protected final String tag = getClass().getSimpleName();
	@Bind(android.R.id.widget_frame) LinearLayout     parentLayout;
	protected       Context                 context;
	protected       WebView                 webView;
	protected       WebSettings             webSettings;
	protected       FileChooserChromeClient chromeClient;
	protected       PageWebViewClient       webViewClient;
	/**
	 * Pending page upload callbacks: uploadMessage serves the older single-Uri openFileChooser
	 * route and uploadMessageAboveL serves onShowFileChooser; each caller of openImageChooser
	 * passes null for one of them, so at most one is set, and onActivityResult nulls whichever it
	 * answers.
	 */
	protected       ValueCallback<Uri>      uploadMessage;
	protected       ValueCallback<Uri[]>    uploadMessageAboveL;
	/**
	 * Written by openImageChooser when a camera app exists and read in onActivityResult when the
	 * result carries no data, which is how a camera capture is recognised.
	 */
	protected       String                  cameraPhotoPath;
	protected       String                  url;
	protected final boolean enabled = true;

	public static String EXTRA_TITLE = "title";
	public static String EXTRA_URL = "url";

	/**
	 * Callers supply both extras here; initData falls back to a fixed page when the URL extra is
	 * empty or missing.
	 */
	public static void start(Context context, String title, String url)
	{
		Intent starter = new Intent(context, OpenWebAccountActivity.class);
		starter.putExtra(EXTRA_TITLE, title);
		starter.putExtra(EXTRA_URL, url);
		context.startActivity(starter);
	}

	@Override
	protected void initView()
	{
		// Fills parentLayout through the ButterKnife binder; initData dereferences that field, so
		// binding must have happened first.
		ButterKnife.bind(this);
	}

	@Override
	protected int setContentLayout()
	{
		return R.layout.activity_open_account;
	}

	@Override
	protected void initData(Bundle savedInstanceState)
	{
		// The WebView is added in code rather than declared in the layout, and onDestroy removes
		// and destroys it again.
		webView = new WebView(this);
		parentLayout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		context = this;
		webSettings = webView.getSettings();
		new JsBridge(this);
		webSettings.setJavaScriptEnabled(true);

		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		// 8388608 bytes is 8 × 1024 × 1024, i.e. an 8 MiB application-cache limit;
		// onReachedMaxAppCacheSize may raise the quota beyond it.
		webSettings.setAppCacheMaxSize(8388608L);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setDefaultTextEncodingName("utf-8");
		String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
		Log.i("", "appCachePath1:" + appCachePath);
		String appCodeCachePath = "";
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			appCodeCachePath = getApplicationContext().getCodeCacheDir().getAbsolutePath();
		} else {
			appCodeCachePath = null;
		}
		Log.i("", "appCodeCachePath2:" + appCodeCachePath);
		String dbPath = getApplicationContext().getDatabasePath("Databases.db").getAbsolutePath();
		Log.i("", "appDatabasePath3:" + dbPath);
		webSettings.setDomStorageEnabled(true);
		webSettings.setAllowFileAccess(true);

		webSettings.setDatabaseEnabled(true);
		String dbPath1 = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
		//设置数据库缓存路径
		Log.i("", "dbPath:" + dbPath1);
		webSettings.setDatabasePath(dbPath);

		webSettings.setAppCacheEnabled(true);// 开启H5(APPCache)缓存功能
		String cacheDirPath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
		Log.i("", "appCachePath:" + cacheDirPath);
		webSettings.setAppCachePath(appCachePath);// 设置 Application Caches 缓存目录

		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setHorizontalScrollbarOverlay(true);
		webView.setHorizontalScrollBarEnabled(true);
		webView.requestFocus();
		// The two clients are kept in fields, but they hold no state of their own and call back
		// into the activity's methods and fields.
		chromeClient = new FileChooserChromeClient();
		webView.setWebChromeClient(chromeClient);
		webViewClient = new PageWebViewClient();
		webView.setWebViewClient(webViewClient);

		// setTitle throws IllegalStateException when there is no titleBar, and this catch keeps
		// that from stopping the page load below.
		try {
			String title = getIntent().getStringExtra(EXTRA_TITLE);
			url = getIntent().getStringExtra(EXTRA_URL);
			if (!TextUtils.isEmpty(title)) {
				setTitle(title);
			}
		}
		catch (Exception e) {
		}
		// TextUtils.isEmpty covers both a missing extra (null) and an empty string.
		if (TextUtils.isEmpty(url)) {
			url = "http://g31.broker.example:90/wx/open/question.html?TagBranchID=BD001&TagSubBranchID=BD00119";
		}
		Log.i(tag, "onCreate--->mUrl:" + url);
		webView.loadUrl(url);
	}

	@Override
	protected void setTitle(String s)
	{
		// Overrides the base behaviour so a title can only be shown through titleBar; it fails
		// fast instead of silently dropping the text.
		if (titleBar == null) throw new IllegalStateException("你没有使用默认的TitleBar，不能使用此方法设置标题");
		titleBar.setTitle(s);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.i(tag, "onActivityResult requestCode = " + requestCode);
		Log.i(tag, "onActivityResult resultCode = " + resultCode);
		// Request code 1 is the image chooser started by openImageChooser; other codes are
		// ignored, apart from 2.
		switch (requestCode) {
			case 1:
				if (resultCode == RESULT_OK) {
					Uri[] results = null;
					Log.i(tag, "onActivityResult data = " + data);
					Log.i(tag, "onActivityResult mCameraPhotoPath = " + cameraPhotoPath);
					// With EXTRA_OUTPUT set, the camera writes to cameraPhotoPath and returns no
					// intent data, so a null data here is taken as a camera capture rather than a
					// gallery pick.
					if (data == null) {
						// If there is not data, then we may have taken a photo
						if (cameraPhotoPath != null) {
							results = new Uri[]{Uri.parse(cameraPhotoPath)};
							if (uploadMessage != null) {
								Log.i(tag, "onActivityResult mCameraPhotoPath1 = " + cameraPhotoPath);
								// The full-size capture is not handed over; compressImageToUri
								// writes a copy near 800x600 and returns that file's Uri, or null
								// if decoding fails.
								Uri tempUri = compressImageToUri(cameraPhotoPath);
								Log.i(tag, "onActivityResult tempUri = " + tempUri);
								uploadMessage.onReceiveValue(tempUri);
								uploadMessage = null;
							}
							else if (uploadMessageAboveL != null) {
								Log.i(tag, "onActivityResult mCameraPhotoPath2 = " + cameraPhotoPath);
								Uri tempUri = compressImageToUri(cameraPhotoPath);
								if (tempUri != null) {
									// Lollipop-style callbacks take an array, so the single result
									// is wrapped in a one-element Uri[].
									Uri[] resultsArray = {Uri.parse(tempUri.toString())};
									Log.i(tag, "onActivityResult results = ");
									uploadMessageAboveL.onReceiveValue(resultsArray);
									uploadMessageAboveL = null;
								}
								else {
									uploadMessageAboveL.onReceiveValue(null);
									uploadMessageAboveL = null;
								}
							}
						}
					}
					else {
						// A gallery or document pick: resolveImageUri maps the content or file Uri
						// to a real path and returns a compressed copy, or null when no path or
						// bitmap is found.
						if (uploadMessage != null) {
							Uri tempUri = resolveImageUri(data.getData());
							if (tempUri != null) {
								uploadMessage.onReceiveValue(tempUri);
								uploadMessage = null;
							}
							else {
								uploadMessage.onReceiveValue(null);
								uploadMessage = null;
							}
						}
						else if (uploadMessageAboveL != null) {
							Uri tempUri = data.getDataString() != null ? resolveImageUri(Uri.parse(data.getDataString())) : null;
							if (tempUri != null) {
								Uri[] resultsArray = {Uri.parse(tempUri.toString())};
								uploadMessageAboveL.onReceiveValue(resultsArray);
								uploadMessageAboveL = null;
							}
							else {
								uploadMessageAboveL.onReceiveValue(null);
								uploadMessageAboveL = null;
							}
						}
					}
				}
				else {
					// On cancel, the pending callback is still answered with null; without this,
					// the page's file input would wait for a result that never comes.
					if (uploadMessage != null) {
						uploadMessage.onReceiveValue(null);
						uploadMessage = null;
					}
					else if (uploadMessageAboveL != null) {
						uploadMessageAboveL.onReceiveValue(null);
						uploadMessageAboveL = null;
					}
				}
				break;
			case 2:
				if (data != null) {
					String videoResult = data.getStringExtra("result");
					String videoResultMsg = data.getStringExtra("resultmsg");
					// Both extras pass through escapeJsString before they are placed inside single
					// quotes, so a quote in the value cannot end the JavaScript string literal; a
					// null extra becomes the text "null".
					String urlString = "javascript:" + "tztqrcodescanresult" + "('" + escapeJsString(videoResult) + "','" + escapeJsString(videoResultMsg) + "')";
					Log.i(tag, "onActivityResult result = " + videoResult);
					Log.i(tag, "onActivityResult resultmsg = " + videoResultMsg);
					Log.i(tag, "onActivityResult urlString = " + urlString);
					webView.loadUrl(urlString);
				}
				break;
		}
	}

	private static String escapeJsString(String value)
	{
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
				sb.append(c);
			} else {
				sb.append(String.format(Locale.US, "\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}

	public class JsBridge
	{
		Context context;
		JsBridge(Context context){
			this.context=context;
		}

		@JavascriptInterface
		@Override
		public String toString(){
			return "AndroidFunction";
		}
	}


	public void handleVideoAuthentication(String url)
	{
		// Reached from shouldOverrideUrlLoading. Each value is pulled from the URL by
		// getQueryParam, which yields "" for a key that is absent.
		if (url.indexOf("action:10050") != -1) {
			Log.i(tag, "videoAuthentication url = " + url);
			String type = getQueryParam(url, "type");
			String userId = getQueryParam(url, "userId");
			String nickName = getQueryParam(url, "nickName");
			String hostUrl = getQueryParam(url, "hostUrl");
			String jsessionIdpram = getQueryParam(url, "jsessionIdpram");
			String userType = getQueryParam(url, "userType");
			String orgId = getQueryParam(url, "orgId");

			Log.i(tag, "videoAuthentication type = " + type);
			Log.i(tag, "videoAuthentication userId = " + userId);
			Log.i(tag, "videoAuthentication nickName = " + nickName);
			Log.i(tag, "videoAuthentication hostUrl = " + hostUrl);
			Log.i(tag, "videoAuthentication jsessionIdpram = " + jsessionIdpram);
			Log.i(tag, "videoAuthentication userType = " + userType);
			Log.i(tag, "videoAuthentication orgId = " + orgId);
			if ("1".equals(type)) {
			}
		}
	}

	/**
	 * Any callback still pending from an earlier request is answered with null before it is
	 * replaced, so only the newest request stays open.
	 */
	private void openImageChooser(ValueCallback<Uri> uploadMsg, ValueCallback<Uri[]> uploadMsgAboveL)
	{
		if (uploadMessage != null) {
			uploadMessage.onReceiveValue(null);
		}
		uploadMessage = uploadMsg;

		if (uploadMessageAboveL != null) {
			uploadMessageAboveL.onReceiveValue(null);
		}
		uploadMessageAboveL = uploadMsgAboveL;

		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera entry only gets an output file when some activity can handle
		// ACTION_IMAGE_CAPTURE. The file sits in the external cache dir under a second-resolution
		// timestamp name.
		if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
			String imageFileName = "JPEG_" + timeStamp + ".jpg";
			File photoFile = new File(context.getExternalCacheDir().getAbsolutePath(), imageFileName);
			cameraPhotoPath = photoFile.getAbsolutePath();
			Log.i(tag, "openFileInput  mCameraPhotoPath = " + cameraPhotoPath);

			takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(photoFile));
		}

		Intent imageFileIntent = new Intent(Intent.ACTION_GET_CONTENT);
		imageFileIntent.addCategory(Intent.CATEGORY_OPENABLE);
		imageFileIntent.setType("image/*");

		Intent[] intentArray;
		if (takePictureIntent != null) {
			intentArray = new Intent[]{takePictureIntent};
		}
		else {
			intentArray = new Intent[0];
		}

		// The chooser shows the GET_CONTENT image picker as its main intent and lists the camera
		// intent next to it. Request code 1 ties the result to onActivityResult.
		Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
		chooserIntent.putExtra(Intent.EXTRA_INTENT, imageFileIntent);
		chooserIntent.putExtra(Intent.EXTRA_TITLE, "请选择图片");
		chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
		startActivityForResult(chooserIntent, 1);
	}

	/**
	 * Unlike the camera path, these copies go to the shared public Pictures directory.
	 * createTempFile adds digits between the prefix and ".jpg", so two calls in the same second
	 * still get distinct names, and it throws IOException if the file cannot be created.
	 */
	private File createImageFile() throws IOException
	{
		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
		String imageFileName = "JPEG_" + timeStamp + "_";
		File storageDir = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES);
		File imageFile = File.createTempFile(
				imageFileName,  /* prefix */
				".jpg",         /* suffix */
				storageDir      /* directory */
		);
		return imageFile;
	}

	/**
	 * WebView calls the three openFileChooser overloads by name, as a hidden API on releases
	 * before Lollipop. They are not overrides, and each one narrows down to openImageChooser with
	 * only the single-Uri callback.
	 */
	public class FileChooserChromeClient extends WebChromeClient
	{
		public void openFileChooser(ValueCallback<Uri> uploadMsg)
		{
			Log.i(tag, "openFileChooser 1 uploadMsg = " + uploadMsg);
			openFileChooser(uploadMsg, "");
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType)
		{
			Log.i(tag, "openFileChooser 2 acceptType = " + acceptType);
			openFileChooser(uploadMsg, acceptType, null);
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)
		{

			Log.i(tag, "openFileChooser 3 acceptType = " + acceptType);
			Log.i(tag, "openFileChooser 3 capture = " + capture);
			openImageChooser(uploadMsg, null);
		}

		/**
		 * Returning true tells WebView this class now owns filePathCallback and will call it
		 * exactly once, in onActivityResult or when the next request replaces it.
		 */
		@Override
		public boolean onShowFileChooser(WebView webView,
				ValueCallback<Uri[]> filePathCallback,
				WebChromeClient.FileChooserParams fileChooserParams)
		{
			Log.i(tag, "onShowFileChooser 4 fileChooserParams = " + fileChooserParams);
			openImageChooser(null, filePathCallback);
			return true;
		}


		@Override
		public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater)
		{
			// Grants twice the space the page asked for, e.g. 2 MB requested gives a 4 MB quota.
			quotaUpdater.updateQuota(requiredStorage * 2);
		}

	}

	public class PageWebViewClient extends WebViewClient
	{

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			super.onPageStarted(view, url, favicon);
			Log.i(tag, "onPageStarted url = " + url);
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
			Log.i(tag, "onPageFinished url = " + url);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
		{
			// Any page with a certificate error is cancelled rather than shown.
			handler.cancel();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{    //是否处理Url
			Log.i(tag, "shouldOverrideUrlLoading url = " + url);
			// action:10050 URLs are never loaded; they only trigger handleVideoAuthentication.
			if (url.indexOf("action:10050") != -1) {
				handleVideoAuthentication(url);
			}
			else {
				view.loadUrl(url);
			}
			// Every other URL is loaded by hand into this same view, and true stops the system
			// from handing the link to another app.
			return true;
		}
	}

	/**
	 * Returns the text after the first "param=" found anywhere in url, up to the next '&' or the
	 * end. For example, "a?type=1&userId=7" with "type" gives "1", and with "userId" gives "7";
	 * the result is "" when url is empty or the key is absent, and no URL-decoding is done.
	 */
	public String getQueryParam(String url, String param)
	{
		String result = "";
		if (!TextUtils.isEmpty(url) && url.indexOf(param + "=") >= 0) {
			url = url.substring(url.indexOf(param + "=") + (param + "=").length(), url.length());
			int index = url.indexOf("&");
			result = url.substring(0, index < 0 ? url.length() : index);
		}
		return result;
	}


	/**
	 * 计算options中的图片压缩比例即inSampleSize
	 */
	public int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight)
	{
		// Raw height and width of image
		int height = options.outHeight;
		int width = options.outWidth;
		// Uses the larger rounded ratio, so both sides end near the bound. For example, 3264x2448
		// against 800x600 gives round(4.08)=4 on each side, so 4; 1000x500 gives round(1.25)=1 and
		// round(0.83)=1, so 1, with no shrinking.
		int inSampleSize = 1;
		//如果图片过大,进行压缩
		if (width > reqWidth || height > reqHeight) {
			int widthRadio = Math.round(width * 1.0f / reqWidth);
			int heightRadio = Math.round(height * 1.0f / reqHeight);

			inSampleSize = Math.max(widthRadio, heightRadio);
		}
		Log.i(tag, "calculateInSampleSize--->inSampleSize:" + inSampleSize);
		return inSampleSize;
	}


	/**
	 * 对图片进行压缩，压缩成指定大小的图片
	 */
	public Bitmap decodeSampledBitmap(String pathName,
			int reqWidth, int reqHeight)
	{

		// 首先解析图片的尺寸
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only outWidth and outHeight without allocating pixels, and those
		// feed calculateInSampleSize.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);

		// 根据图片尺寸，获取inSampleSize
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

		// 解析图片
		options.inJustDecodeBounds = false;
		// Returns null when the file is missing or cannot be decoded, which both callers check
		// before saving.
		Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);

		return bitmap;
	}

	/**
	 * Writes bitmap to outPath and reports success; an empty outPath or any write exception
	 * returns false. The context parameter is not read.
	 */
	public boolean saveBitmap(Bitmap bitmap, String outPath, Context context)
	{

		try {
			if (!StringUtils.isEmpty(outPath)) {
				BufferedOutputStream bos = null;
				try {
					File file = new File(outPath);
					// 描述: 初始化带有默认缓冲区的输出流，构造参数为所要关联的指定输出流
					bos = new BufferedOutputStream(new FileOutputStream(file));
					Log.i(tag, "saveBitmap--->file:" + file);
					Log.i(tag, "saveBitmap--->bitmap1:" + bitmap.getByteCount());
					int length = bitmap.getByteCount();
					int compress = 100;
					// Quality scales down once the pixel data passes 5,120,000 bytes: 512,000,000
					// / length, with a floor of 5. For example, 10,240,000 bytes gives 50, while
					// an 816x612 ARGB_8888 bitmap (1,997,568 bytes) keeps 100.
					if (length > 5 * 1024 * 1000) {
						compress = 5 * 100 * 1024 * 1000 / length;
						if (compress < 5) {
							compress = 5;
						}
					} else {
						compress = 100;
					}
					// A path containing ".png" or ".PNG" is written as PNG, which ignores the
					// quality value; everything else, including the ".jpg" files from
					// createImageFile, is written as JPEG.
					if (outPath != null && (outPath.contains(".png") || outPath.contains(".PNG"))) {
						bitmap.compress(Bitmap.CompressFormat.PNG, compress, bos);
					} else {
						bitmap.compress(Bitmap.CompressFormat.JPEG, compress, bos);
					}
					Log.i(tag, "saveBitmap--->compress:" + compress);
					//描述: 刷新此缓冲的输出流，该方法主要是将缓冲区数组写入到所关联的输出流中
					bos.flush();
				}
				catch (Exception exception) {
					exception.printStackTrace();
					Log.i(tag, "saveBitmap--->Exception1:");
					return false;
				}
				finally {
					// The stream is closed on every path, including the exception return; a failed
					// close is only logged and does not change the result.
					if (bos != null) {
						try {
							bos.close();
						}
						catch (IOException exception) {
							Log.i(tag, "saveBitmap--->Exception2:");
						}
					}
				}
			} else {
				return false;
			}
		} finally {
		}
		return true;
	}

	/**
	 * Turns a picked Uri into a file path, then writes a copy bounded to 800x600 into a new
	 * Pictures file and returns that file's Uri. Returns null when no path is found, the image
	 * does not decode, or the file cannot be created. uri must not be null.
	 */
	public Uri resolveImageUri(Uri uri)
	{
		Uri newuri = null;
		String img_path = null;
		Log.i(tag, "getNewUri uri = " + uri);
		Log.i(tag, "getNewUri path = " + uri.getPath());
		Log.i(tag, "getNewUri EncodedPath = " + uri.getEncodedPath());
		//4.4及以上系统使用这个方法处理图片
		if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(this, uri)) {
			if (FileUtil.isExternalStorageDocument(uri)) {
				// ExternalStorageProvider
				String docId = DocumentsContract.getDocumentId(uri);
				// The document id must contain a ':'; its part after the first colon is looked up
				// as a MediaStore image _id.
				String[] split = docId.split(":");
				String id = split[1];
				String[] CameraInfo = new String[]{"_data"};
				Cursor cursor = context.getContentResolver().query(Images.Media.EXTERNAL_CONTENT_URI,
						CameraInfo, "_id=?", new String[]{id}, null);
				int columnIndex = cursor.getColumnIndex(CameraInfo[0]);
				if (cursor.moveToFirst()) {
					img_path = cursor.getString(columnIndex);
				}
				cursor.close();
			} else if (FileUtil.isDownloadsDocument(uri)) {
				// DownloadsProvider
				String id = DocumentsContract.getDocumentId(uri);
				// A Downloads document id that is not numeric leaves img_path null.
				try {
					Uri contentUri = ContentUris.withAppendedId(
							Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));

					img_path = FileUtil.getDataColumn(this, contentUri, null, null);
				}
				catch (NumberFormatException e) {
				}
			} else if (FileUtil.isMediaDocument(uri)) {
				// MediaProvider
				String docId = DocumentsContract.getDocumentId(uri);
				// For example, a media id "image:42" gives type "image" and _id "42" in the Images
				// table; "video" and "audio" choose their own tables.
				String[] split = docId.split(":");
				String type = split[0];

				Uri contentUri = null;
				if ("image".equals(type)) {
					contentUri = Images.Media.EXTERNAL_CONTENT_URI;
				} else if ("video".equals(type)) {
					contentUri = Video.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(type)) {
					contentUri = Audio.Media.EXTERNAL_CONTENT_URI;
				}

				String selection = "_id=?";
				String[] selectionArgs = new String[]{split[1]};

				img_path = FileUtil.getDataColumn(this, contentUri, selection, selectionArgs);
			}
		} else if ("content".equals(uri.getScheme())) {
			if (Build.VERSION.SDK_INT >= 19) {
				if (FileUtil.isExternalStorageDocument(uri)) {
					// ExternalStorageProvider
					String docId = DocumentsContract.getDocumentId(uri);
					String[] split = docId.split(":");
					String id = split[1];
					String[] CameraInfo = new String[]{"_data"};
					Cursor cursor = context.getContentResolver().query(Images.Media.EXTERNAL_CONTENT_URI,
							CameraInfo, "_id=?", new String[]{id}, null);
					int columnIndex = cursor.getColumnIndex(CameraInfo[0]);
					if (cursor.moveToFirst()) {
						img_path = cursor.getString(columnIndex);
					}
					cursor.close();
				} else {
					// Plain content Uris are asked directly for their DATA column; a provider that
					// lacks the column makes getColumnIndexOrThrow throw.
					String[] proj = {Images.Media.DATA};
					Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
					int column_index = cursor.getColumnIndexOrThrow(Images.Media.DATA);
					if (cursor.moveToFirst()) {
						img_path = cursor.getString(column_index);
					}
					cursor.close();
				}
			} else {
				String[] proj = {Images.Media.DATA};
				Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
				int column_index = cursor.getColumnIndexOrThrow(Images.Media.DATA);
				if (cursor.moveToFirst()) {
					img_path = cursor.getString(column_index);
				}
				cursor.close();
			}
		} else if ("file".equals(uri.getScheme())) {
			// For file Uris the decoded path is kept as the result; if MediaStore has a row for
			// that exact path, img_path is set again from that row's DATA.
			img_path = uri.getEncodedPath();
			if (img_path != null) {
				img_path = Uri.decode(img_path);

				ContentResolver cr = context.getContentResolver();
				StringBuffer buff = new StringBuffer();
				buff.append("(")
						.append(Images.ImageColumns.DATA)
						.append("=?")
						.append(")");
				Cursor cur = cr.query(
						Images.Media.EXTERNAL_CONTENT_URI,
						new String[]{Images.ImageColumns._ID, Images.ImageColumns.DATA},
						buff.toString(), new String[]{img_path}, null);
				int index = 0;
				int dataIdx = 0;
				if (cur.moveToFirst()) {
					do {
						index = cur.getColumnIndex(Images.ImageColumns._ID);
						Log.i(tag, "getNewUri index1 = " + index);
						index = cur.getInt(index);
						Log.i(tag, "getNewUri index2 = " + index);
						dataIdx = cur.getColumnIndex(Images.ImageColumns.DATA);
						Log.i(tag, "getNewUri dataIdx = " + dataIdx);
						img_path = cur.getString(dataIdx);
						Log.i(tag, "getNewUri img_path = " + img_path);
						if (index != 0) {
							Uri.parse("content://media/external/images/media/" + index);
							break;
						}
					} while (cur.moveToNext());
				}
				cur.close();
			}
		}

		Log.i(tag, "getNewUri img_path = " + img_path);

		// All branches meet here. A non-empty path is decoded near 800x600 and saved as a new JPEG
		// in Pictures, and the Uri of that copy is returned, never the original.
		if (!StringUtils.isEmpty(img_path)) {
			// 压缩图片大小
			Bitmap bitmap = decodeSampledBitmap(img_path, 800, 600);
			if (bitmap == null) {
				return newuri;
			}

			Log.i(tag, "getNewUri bitmap.length = " + bitmap.getByteCount());
			File tempFile = null;
			try {
				tempFile = createImageFile();
			}
			catch (IOException ex) {
				// Error occurred while creating the File
			}
			if (tempFile != null) {
				saveBitmap(bitmap, tempFile.getAbsolutePath(), context);
				newuri = Uri.fromFile(tempFile);
				Log.i(tag, "getNewUri tempFile.length = " + tempFile.length());
			}
		}

		return newuri;
	}

	/**
	 * The camera path of the resolveImageUri tail: img_path is already a file path, so no provider
	 * lookup comes first.
	 */
	public Uri compressImageToUri(String img_path)
	{
		Uri newuri = null;
		Log.i(tag, "getNewUri filename = " + img_path);
		Bitmap bitmap = decodeSampledBitmap(img_path, 800, 600);
		if (bitmap == null) {
			return newuri;
		}
		Log.i(tag, "getNewUri bitmap.length = " + bitmap.getByteCount());
		File tempFile = null;
		try {
			tempFile = createImageFile();
		}
		catch (IOException ex) {
			// Error occurred while creating the File
		}
		if (tempFile != null) {
			saveBitmap(bitmap, tempFile.getAbsolutePath(), context);
			newuri = Uri.fromFile(tempFile);
			Log.i(tag, "getNewUri tempFile.length = " + tempFile.length());
		}
		return newuri;
	}

	@Override
	protected void onDestroy()
	{
		// After the WebView is destroyed, both views are detached and the fields nulled, so the
		// finished activity stops referencing them.
		super.onDestroy();
		webView.removeAllViews();
		webView.destroy();
		webView.setWebViewClient(null);
		parentLayout.removeAllViews();
		parentLayout = null;
		webView = null;
	}
}
