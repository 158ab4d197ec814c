/*
 * Resolves images for user avatars and room-status badges. Avatars are decoded from bundled
 * assets, and status types map to drawable resource ids, with separate icons for room and member
 * views.
 */
package com.obmelix.helper;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.obmelix.gold.R;

import java.io.IOException;
import java.io.InputStream;

public class DrawableHelper {
	/**
	 * For headId 7 this reads "headicon/7_1.png"; if the asset cannot be opened, the IOException
	 * is printed and null is returned.
	 */
	public static Bitmap getUserHeadBitmap(Context context, int headId) {
		Bitmap bitmap = null;
		try {
			AssetManager assetManager = context.getResources().getAssets();
			InputStream inputStream = assetManager.open("headicon/" + headId + "_1.png");
			bitmap = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
			// Marking the bitmap as xxhdpi makes density-aware drawing scale it as an xxhdpi image
			// rather than at the default density.
			bitmap.setDensity(DisplayMetrics.DENSITY_XXHIGH);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * forRoom picks the room icon over the member icon; any type not listed, such as 1 or 8,
	 * returns 0, which is not a valid resource id.
	 */
	public static int getRoomStatusResId(int statusType, boolean forRoom) {
		int resId = 0;
		switch (statusType) {
			case 3:
				if (forRoom) {
					resId = R.drawable.video_room_ke_icon;
				} else {
					resId = R.drawable.video_member_ke;
				}
				break;
			case 4:
				if (forRoom) {
					resId = R.drawable.video_room_zhu_icon;
				} else {
					resId = R.drawable.video_member_zhu;
				}
				break;
			case 5:
				if (forRoom) {
					resId = R.drawable.video_room_jiang_icon;
				} else {
					resId = R.drawable.video_member_jiang;
				}
				break;
			case 6:
				if (forRoom) {
					resId = R.drawable.video_room_guan_2_icon;
				} else {
					resId = R.drawable.video_member_guan_2;
				}
				break;
			case 25:
				if (forRoom) {
					resId = R.drawable.video_room_zhuan_icon;
				} else {
					resId = R.drawable.video_member_zhuan;
				}
				break;
			case 7:
				if (forRoom) {
					resId = R.drawable.video_room_yun_icon;
				} else {
					resId = R.drawable.video_member_yun;
				}
				break;
			default:
				break;
		}
		return resId;
	}

	public static int getRoomCreatorResId() {
		return R.drawable.video_member_fang;
	}
}
