/*
 * Following and follower counts, a favorite count and an isFollowing flag. The following-writer
 * count is changed only in steps of one.
 */
package com.melnevex.shared.models;

public class FollowingStatModel {
    private int totalFollowingWriter;
    private int totalFollower;
    private int totalFavorite;
    private boolean isFollowing = false;

    public int getTotalFollowingWriter() {
        return totalFollowingWriter;
    }

    public int getTotalFollower() {
        return totalFollower;
    }

    public int getTotalFavorite() {
        return totalFavorite;
    }

    public void setTotalFavorite(int totalFavorite) {
        this.totalFavorite = totalFavorite;
    }

    public void addTotalFollowingWriter() {
        // No upper bound is checked, so the int would wrap past Integer.MAX_VALUE.
        this.totalFollowingWriter += 1;
    }

    public void removeTotalFollowingWriter() {
        // No lower bound is checked, so calling this at 0 leaves -1.
        this.totalFollowingWriter -= 1;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public void setFollowing(boolean following) {
        isFollowing = following;
    }
}
