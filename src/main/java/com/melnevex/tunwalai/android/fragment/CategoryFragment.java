/*
 * Category screen that gives MainCategoryFragment its analytics screen name, plus the category id
 * and story id read from the fragment arguments.
 */
package com.melnevex.tunwalai.android.fragment;

import com.melnevex.tunwalai.android.tracking.GATrackingController;

public class CategoryFragment extends MainCategoryFragment {

    public static final String CATEGORY_ID_KEY = "CATEGORY_ID_KEY";
    public static final String CATEGORY_STORY_ID_KEY = "CATEGORY_STORY_ID_KEY";
    public static final String CATEGORY_TITLE_KEY = "CATEGORY_TITLE_KEY";
    public static final String STORY_ID_KEY = "STORY_ID";



    @Override
    public String getScreenName() {
        return GATrackingController.SCREEN_NAME.STORY_CATEGORIES.getScreenName();
    }

    /**
     * Sets no arguments, so the caller must set them before the id getters run.
     */
    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    @Override
    public int getCategoryID() {
        // The category id is stored as a string and parsed here, so "12" gives 12; a missing or
        // non-numeric value throws.
        return Integer.parseInt(getArguments().getString(CATEGORY_ID_KEY));
    }

    @Override
    public String getStoryId() {
        return getArguments().getString(STORY_ID_KEY);
    }
}
