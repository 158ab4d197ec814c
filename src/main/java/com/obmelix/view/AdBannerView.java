/*
 * Builds a self-scrolling ad banner header. showBanners inflates the header, sizes the
 * InfiniteIndicator to the screen width at a 750:270 ratio, and sends page clicks to the banner's
 * news URL in a web view. loadBanners then turns the stored list into image items and refreshes
 * the indicator. Clicks and loadBanners both read the shared banners field, so a list passed to
 * setBanners takes effect for clicks at once but only appears on screen after loadBanners.
 * pauseBanner and resumeBanner need showBanners to have run first, because the indicator is only
 * assigned there.
 */
package com.obmelix.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.obmelix.gold.R;
import com.obmelix.gold.activity.WebViewActivity;
import com.obmelix.gold.model.AdBanner;
import com.obmelix.helper.ApiUrls;
import com.obmelix.util.DisplayUtil;
import com.obmelix.util.StringUtils;
import com.obmelix.view.base.ActivityViewBase;
import com.obmelix.view.infiniteview.InfiniteIndicator;
import com.obmelix.view.infiniteview.callback.ItemCallback;
import com.obmelix.view.infiniteview.callback.KeyedItem;

import java.util.ArrayList;
import java.util.List;

public class AdBannerView  extends ActivityViewBase<List<AdBanner.Obj>>
{
    /**
     * Reference banner size. The width is a float so that the ratio in showBanners uses float
     * division rather than integer division.
     */
    private final float designWidth = 750f;
    private final int designHeight = 270;

    private Context context;
    private View headerView;
    private InfiniteIndicator bannerIndicator;
    private List<AdBanner.Obj> banners;

    public AdBannerView(Activity activity)
    {
        super(activity);

        this.context = activity;
    }

    public void showBanners(List<AdBanner.Obj> banners, LinearLayout container)
    {
        this.banners = banners;
        headerView = inflater.inflate(R.layout.view_header_banner, container, false);
        bannerIndicator = (InfiniteIndicator) headerView.findViewById(R.id.home_banner);

        int screenWidth = DisplayUtil.getScreenWidth();
        // Keeps the 750:270 ratio at any screen width. For example, width 1080 gives 1080 / 750 *
        // 270 = 388.8, which truncates to 388 px.
        int bannerHeight = (int) (screenWidth / designWidth * designHeight);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bannerHeight);

        bannerIndicator.setLayoutParams(params);
        bannerIndicator.setPageClickListener(new ItemCallback()
        {
            @Override
            public void onItemBound(int position, KeyedItem keyedItem)
            {
                // The bounds check matters because the list may have been swapped through
                // setBanners for a shorter one after the pages were built. A page index past the
                // end is then ignored.
                if (AdBannerView.this.banners != null && position <= AdBannerView.this.banners.size() - 1)
                {
                    AdBanner.Obj banner = AdBannerView.this.banners.get(position);
                    onBannerClick(banner);
                }
            }
        });
        bannerIndicator.setPosition(InfiniteIndicator.IndicatorPosition.Center_Bottom);
        bannerIndicator.setInterval(5000L);
        bannerIndicator.setInfinite(true);

        if (container != null)
        {
            container.addView(headerView);
        }
    }

    private void onBannerClick(AdBanner.Obj banner)
    {
        // Banners with a null or empty news URL do nothing when clicked.
        if (StringUtils.isNotEmpty(banner.getNewsUrl()))
        {
            WebViewActivity.startWithShare(context, null, banner.getNewsUrl(), true);
        }
    }

    public void setBanners(List<AdBanner.Obj> banners)
    {
        this.banners = banners;
    }

    public void loadBanners()
    {
        if (banners != null)
        {
            List<KeyedItem> list = new ArrayList<>();
            
            for (AdBanner.Obj banner : banners)
            {
                // Each image address is the CMS upload base with the banner's thumbnail path
                // appended. The order of items follows the banner list, which is what lets the
                // click position index back into banners.
                String url = ApiUrls.getCmsUploadUrl() + banner.getThumbnailImg();
                KeyedItem item = new KeyedItem(url, null);
                
                list.add(item);
            }
            
            // If showBanners has not run yet, the items are built and then dropped.
            if (bannerIndicator != null)
            {
                bannerIndicator.setItems(list);
                bannerIndicator.refresh();
            }
        }
    }
    
    public void pauseBanner()
    {
        // Requires showBanners to have been called first, since bannerIndicator is only assigned
        // there.
        bannerIndicator.stopAutoScroll();
    }
    
    public void resumeBanner()
    {
        bannerIndicator.startAutoScroll();
    }
}
