/*
 * Shows the app's about screen with a fixed version label and two clickable entries. The license
 * entry opens the user agreement URL in the in-app web page, and the check-update entry hands the
 * update URL to an UpdateHelper. The layout id comes from setContentLayout, views are looked up in
 * initView and the title is set in initData.
 */
package com.obmelix.gold.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obmelix.gold.R;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.UpdateHelper;
import com.obmelix.util.Logger;
import com.obmelix.view.MenuItemView;

public class AboutActivity extends ProgressActivity implements View.OnClickListener{

	private TextView      versionText;
	private MenuItemView  checkUpdateItem;
	private View          licenseItem;
  /**
   * Created on the first check-update click and reused for later clicks.
   */
  private UpdateHelper  updateHelper;
	private final String  tag = getClass().getSimpleName();

	@Override
	protected int setContentLayout() {
		return R.layout.activity_about;
	}

	@Override
	protected void initView() {
		versionText     = (TextView) $(R.id.about_tv_version);
    checkUpdateItem = (MenuItemView) $(R.id.about_bt_check_update);
		licenseItem     = $(R.id.about_tv_license);

		// The version shown is a fixed literal put into the about_version format string; it is not
		// read from package info.
		versionText.setText(String.format(getString(R.string.about_version), "2.4.5"));
		
    licenseItem.setOnClickListener(this);
    checkUpdateItem.setOnClickListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setTitle(getString(R.string.about));
	}

	/**
	 * 在应用内网页中打开
	 * @param address 要打开的地址
	 */
	private void openWebPage(String address){
		// Any Throwable from starting the web page is logged under this class's simple name and
		// not passed on, so a failure leaves the user on this screen.
		try {
			String title = getString(R.string.mine_relief);
			WebViewActivity.start(this, null, address);
		}
		catch(Throwable e) {
			Logger.error(tag, e.toString());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_tv_license:
			openWebPage(ApiUrls.getUserAgreementUrl());
			break;
      case R.id.about_bt_check_update:
        if(updateHelper==null){
          updateHelper=new UpdateHelper(this);
        }
        updateHelper.checkUpdate(ApiUrls.getAppUpdateUrl(false));
        break;
		default:
			break;
		}
	}

}
