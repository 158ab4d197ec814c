package com.obmelix.gold.fragment;

/**
 * 关注房间Fragment
 */
public class FavoriteRoomFragment extends BaseVideoListFragment {

}
