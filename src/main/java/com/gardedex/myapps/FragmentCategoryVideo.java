package com.gardedex.myapps;

import com.gardedex.utils.Constant;

/**
 * The video categories: FragmentCategoryWall with the video category URL, and a tap searches in
 * SearchVideoActivity.
 */
public class FragmentCategoryVideo extends FragmentCategoryWall {

    public FragmentCategoryVideo() {
        url = Constant.URL_CAT_VIDEO;
        searchActivity = SearchVideoActivity.class;
    }
}
