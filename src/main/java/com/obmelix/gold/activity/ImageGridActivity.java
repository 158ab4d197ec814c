/*
 * Shows head icons bundled in the app's assets as a grid and, when one is tapped, sends a profile
 * update with the chosen head id and then closes. Only asset files under "headicon" whose names
 * start with "1" are listed, and the head id is the number before the first underscore in the file
 * name. The update copies every other profile field from the current LoginManager account, so only
 * the head id changes. The screen registers itself with ActivityStack on creation and removes
 * itself on destroy.
 */
package com.obmelix.gold.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zenratra.library.activity.ActivityStack;
import com.zenratra.library.util.StringUtils;
import com.dorvaro.LoginManager;
import com.obmelix.activity.BaseActivity;
import com.obmelix.gold.R;
import com.obmelix.gold.adapter.GridImageAdapter;
import com.obmelix.gold.market.moden.ImageItem;
import com.obmelix.gold.model.Account;
import com.obmelix.protocol.jni.LoginConnection;
import com.obmelix.protocol.jni.LoginMessage;

import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends BaseActivity {

    List<ImageItem> imageItems;

    GridImageAdapter imageAdapter;

    GridView gridView;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ImageGridActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // 标题栏
        getTitleBar().setTitle(getString(R.string.mydetail_default_image));
        gridView = (GridView) findViewById(R.id.gridview);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The adapter keeps this list reference, which is why initData creates the list before
        // calling initView.
        imageAdapter = new GridImageAdapter(this, imageItems);
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
                // A file name whose part before the underscore is not a number throws here; the
                // screen then stays open instead of finishing.
                try {
                    ImageItem item = imageItems.get(position);
                    if (item != null) {
                        String imageId = item.imageId;
                        updateHeadIcon(imageId);
                        finish();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * For "12_a.png" the underscore is at index 2, so head id 12 is sent; names with no
     * underscore, or with it at index 0, send nothing.
     */
    private void updateHeadIcon(String headIconId) {
        if (!StringUtils.isEmpty((Object) headIconId)) {
            int startIndex = headIconId.indexOf("_");
            if (startIndex > 0) {
                int strId = Integer.parseInt(headIconId.substring(0, startIndex));
                Account account = LoginManager.getInstance().getAccount();
                LoginMessage.SetUserProfileReq setUserProfileReq = new LoginMessage.SetUserProfileReq();
                // Other fields are copied from the stored account so the request does not
                // overwrite them with empty values.
                setUserProfileReq.setUserid(account.getUserid());
                setUserProfileReq.setHeadid(strId);
                setUserProfileReq.setNgender(account.getGender());
                setUserProfileReq.setCbirthday(account.getBirthday());
                setUserProfileReq.setCuseralias(account.getNick());
                setUserProfileReq.setProvince(account.getProvince());
                setUserProfileReq.setCity(account.getCity());
                setUserProfileReq.setIntroduce(account.getSign());
                setUserProfileReq.setIntroducelen(250);

                LoginConnection.setUserInfoReq(setUserProfileReq);
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ActivityStack.getInstance().push(this);
        imageItems = new ArrayList<ImageItem>();
        // Builds the views here, after the list exists, so the adapter is bound to the list that
        // loadHeadIcons fills.
        initView();

        loadHeadIcons();
    }

    private void loadHeadIcons() {
        try {
            AssetManager assetManager = getAssets();
            // An empty or missing folder leaves the grid empty; any asset read error is printed
            // and also leaves the list as loaded so far.
            String[] fileNames = assetManager.list("headicon");
            if (fileNames == null || fileNames.length == 0) {
                return;
            }

            for (int i = 0; i < fileNames.length; i++) {
                if (fileNames[i].startsWith("1") ) {
                    ImageItem item = new ImageItem();

                    item.imageId = fileNames[i];
                    String imgPath = "file:///android_asset/headicon/";
                    item.imagePath = imgPath + fileNames[i];
                    imageItems.add(item);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_image_grid;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the push in initData so ActivityStack drops this screen once it is destroyed.
        ActivityStack.getInstance().pop(this);
    }
}
