/*
 * Pager adapter with one page per RankType. Each page is a NewSeeAllFragment built from the
 * current MostRankType and that page's rank period, and its tab title is the RankType title.
 * setType must be called before pages are created, because getItem reads type at that moment and
 * it is null until set.
 */
package com.melnevex.tunwalai.android.adapter.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melnevex.tunwalai.android.adapter.BaseFragmentPagerAdapter;
import com.melnevex.tunwalai.android.fragment.home.NewSeeAllFragment;

public class NewSeeAllPagerAdapter extends BaseFragmentPagerAdapter {

    /**
     * Titles and the page count follow the enum's declaration order: ONE_DAY, SEVEN_DAY,
     * THIRTY_DAY, ALL_TIME. This matches the case order in getItem, so reordering the enum would
     * pair titles with the wrong fragments.
     */
    public RankType[] rankType = RankType.values();
    public MostRankType type;


    public NewSeeAllPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                return NewSeeAllFragment.Companion.newInstance(type, RankType.ONE_DAY);
            case 1:
                return NewSeeAllFragment.Companion.newInstance(type, RankType.SEVEN_DAY);
            case 2:
                return NewSeeAllFragment.Companion.newInstance(type, RankType.THIRTY_DAY);
            case 3:
                return NewSeeAllFragment.Companion.newInstance(type, RankType.ALL_TIME);
            default:
                // getCount keeps positions in the range 0 to 3 while the enum has four constants,
                // so this branch is only reached if the two fall out of step.
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return rankType[position].title;
    }

    @Override
    public int getCount() {
        return rankType.length;
    }

    public void setType(MostRankType type) {
        this.type = type;
    }

    /**
     * Passed unchanged into every page's fragment, so all four tabs rank by the same measure.
     */
    public enum MostRankType {
        VIEW, COIN, WRITER_COIN
    }

    public enum RankType {
        ONE_DAY("1 วัน", 1),
        SEVEN_DAY("7 วัน", 2),
        THIRTY_DAY("30 วัน", 3),
        ALL_TIME("ตลอดกาล", 0);

        public String title;
        /**
         * A numeric code that differs from the page position: ALL_TIME is code 0 but sits at
         * position 3, while ONE_DAY is code 1 at position 0.
         */
        public int type;

        RankType(String title, int type) {
            this.title = title;
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
