/*
 * Builds each tab of a ViewPager-linked TabLayout as a TextView that carries the tab text, its
 * color and its size, plus an optional icon. Icons come from an IPagerTabIcon, set through
 * setTabIcons or taken from the pager's adapter when that adapter implements it. Page selection,
 * adapter changes and every invalidate rebuild the tab views, so the current page's tab shows its
 * selected icon. Drawing icons needs a pager attached through setupWithViewPager, because
 * getDrawable reads its current item.
 */
package com.melnevex.tunwalai.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.interface_class.IPagerTabIcon;
import com.melnevex.tunwalai.android.utils.Util;

public class TunwalaiTabLayout extends TabLayout implements ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {

    /**
     * Icon source. When the pager adapter changes, onAdapterChanged replaces whatever setTabIcons
     * stored.
     */
    public IPagerTabIcon mPagerTabIcon;
    /**
     * A Gravity or GravityCompat constant that picks which side of the text the icon sits on.
     */
    public int mGravityPosition;
    /**
     * Text size handed to TextView.setTextSize, which reads it as sp. It stays 0 with the
     * one-argument constructor, and then setCustomTabView uses 17.
     */
    public float mTextSize;

    public ViewPager mViewPager;

    public TunwalaiTabLayout(Context context) {
        super(context);
    }

    public TunwalaiTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithAttr(attrs, 0);
    }

    public TunwalaiTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWithAttr(attrs, defStyleAttr);
    }

    public final void initWithAttr(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, com.melnevex.tunwalai.android.R.styleable.TunwalaiTabLayout, defStyleAttr, 0);
        try {
            // The fallback is 17 passed through Util.convertDpToPixel, and either value goes
            // through Util.convertPixelsToDp before it is stored.
            mTextSize = Util.convertPixelsToDp(a.getDimension(com.melnevex.tunwalai.android.R.styleable.TunwalaiTabLayout_tabTextSize, Util.convertDpToPixel(17f, getContext())), getContext());
        } finally {
            a.recycle();
        }

    }

    /**
     * Only stores the values. Tabs show the icons at the next setCustomTabView, e.g. after a page
     * change or invalidate.
     */
    public void setTabIcons(@NonNull IPagerTabIcon pagerTabIcon, int gravityPosition) {
        this.mPagerTabIcon = pagerTabIcon;
        this.mGravityPosition = gravityPosition;
    }

    @Override
    public void setupWithViewPager(@Nullable  ViewPager viewPager) {
        // The base class creates the tabs first, so the loop in setCustomTabView finds them.
        super.setupWithViewPager(viewPager);
        // Detaches from the previous pager so it no longer drives refreshes here.
        if(mViewPager != null){
            mViewPager.removeOnPageChangeListener(this);
            mViewPager.removeOnAdapterChangeListener(this);
        }
        this.mViewPager = viewPager;
        if(viewPager != null){
            viewPager.addOnPageChangeListener(this);
            mViewPager.addOnAdapterChangeListener(this);
        }


        setCustomTabView();
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager, boolean autoRefresh) {
        super.setupWithViewPager(viewPager, autoRefresh);
    }

    /**
     * On the first pass it inflates a TextView per tab. Later passes reuse the custom view already
     * set and only refresh its text, color, size and icon.
     */
    public final void setCustomTabView(){
        for(int i = 0 ;i < getTabCount();i++) {
            Tab tab = this.getTabAt(i);

            if(tab != null) {

                // The cast assumes any custom view on these tabs is a TextView, as this method
                // installs.
                TextView textView = tab.getCustomView() != null ? (TextView)tab.getCustomView() :  getTabTextView();

                textView.setText(tab.getText());
                textView.setTextColor(getTabTextColors());

                if(this.mTextSize == 0){
                    this.mTextSize = 17f;
                }

                textView.setTextSize(this.mTextSize);


                addTabIcon(textView, i);

                tab.setCustomView(textView);
            }
        }
    }

    /**
     * With no icon source, or a gravity not matched below, any drawables already on the text are
     * left as they are. START and LEFT both place the icon on the left side, and END and RIGHT
     * both place it on the right.
     */
    public final void addTabIcon(@NonNull TextView text, int position){
        if(mPagerTabIcon != null){
            switch (mGravityPosition){

                case GravityCompat.START :
                    text.setCompoundDrawablesWithIntrinsicBounds(getDrawable(position), null, null, null);
                    break;
                case GravityCompat.END :
                    text.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(position), null);
                    break;
                case Gravity.TOP :
                    text.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(position), null, null);
                    break;
                case Gravity.BOTTOM :
                    text.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getDrawable(position));
                    break;
                case Gravity.LEFT :
                    text.setCompoundDrawablesWithIntrinsicBounds(getDrawable(position), null, null, null);
                    break;
                case Gravity.RIGHT :
                    text.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(position), null);
                    break;
                default:
                    break;

            }
        }

    }

    /**
     * For example, with the pager on item 1, tab 1 gets getSelectedTabIcon(1) and every other tab
     * i gets getTabIcon(i).
     */
    public final Drawable getDrawable(int position){
        if(position == mViewPager.getCurrentItem()){
            return ContextCompat.getDrawable(getContext(), mPagerTabIcon.getSelectedTabIcon(position));
        }else{
            return ContextCompat.getDrawable(getContext(), mPagerTabIcon.getTabIcon(position));
        }
    }

    public final TextView getTabTextView(){
        // Inflates the tab_text_layout layout and returns only its textView_tabText child.
        LinearLayout tabTextLayout = (LinearLayout)View.inflate(getContext(), R.layout.tab_text_layout, null);
        return tabTextLayout.findViewById(R.id.textView_tabText);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Rebuilds all tabs so the selected icon moves to the new page's tab.
        setCustomTabView();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
        // An adapter that does not implement IPagerTabIcon clears the icon source, so later passes
        // add no new icons.
        if (newAdapter instanceof IPagerTabIcon) {
            mPagerTabIcon = (IPagerTabIcon) newAdapter;
        } else {
            mPagerTabIcon = null;
        }

        setCustomTabView();
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // Each invalidate request also rebuilds every tab view.
        setCustomTabView();
    }
}
