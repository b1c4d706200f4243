/*
 * Writer profile page data: follow state, profile, statistics, following stats, story list and a
 * fan board display flag.
 */
package com.melnevex.shared.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WriterProfileModel {


    private boolean isFollowing;
    private UserProfileModel profile;
    private StatisticsModel statistics;
    private FollowingStatModel followingStat;
    private ArrayList<ProfileStoryInfo> stories;
    /**
     * Gson reads and writes this field under the key isDisplayFanboard, whose lowercase b differs
     * from the field name.
     */
    @SerializedName("isDisplayFanboard")
    private boolean isDisplayFanBoard;

    public boolean isFollowing() {
        return isFollowing;
    }

    public UserProfileModel getProfile() {
        return profile;
    }

    public StatisticsModel getStatistics() {
        return statistics;
    }

    public FollowingStatModel getFollowingStat() {
        return followingStat;
    }

    /**
     * Returns the stored list itself, so callers can change it in place.
     */
    public ArrayList<ProfileStoryInfo> getStories() {
        return stories;
    }

    /**
     * Copies the given items into a fresh ArrayList, so later changes to the caller's list do not
     * reach this one. A null argument makes addAll throw NullPointerException after stories has
     * already been replaced with an empty list.
     */
    public void setStories(List<ProfileStoryInfo> stories) {
        this.stories = new ArrayList<>();
        this.stories.addAll(stories);
    }

    public void setFollowing(boolean following) {
        isFollowing = following;
    }

    public boolean isDisplayFanBoard() {
        return isDisplayFanBoard;
    }

    public void setProfile(UserProfileModel profile) {
        this.profile = profile;
    }
}
