/*
 * Builds a horizontal bottom bar with one equal-width child per TabBean, each showing an icon and
 * a title, styled from XML attributes for colours, icon sizes and paddings. Every setData overload
 * funnels into the four-argument one, which rebuilds all children. A touch maps its x position to
 * a tab index by splitting the width equally, and changeTab then restyles every tab and notifies
 * the listener; setSelected takes the same path from code. setType must be called before setData
 * for MIDSCALL sizing to apply, because only setData reads it for that type.
 */
package com.ixbevia.lib_tab.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbevia.lib.common.imageloader.ImageLoader;
import com.ixbevia.lib.common.utils.UIUtils;
import com.ixbevia.lib_tab.R;
import com.ixbevia.lib_tab.bean.TabBean;

import java.util.List;

/**
 * Description:
 * 自定义BottomTab
 */
public class CustomBottomTab extends LinearLayout {


    /**
     * Pixel values computed once, when the class loads, through dip2px.
     */
    private static final int DEFAULT_TAB_PADDING = UIUtils.dip2px(5.0F);
    private static final int DEFAULT_ICON_SIZE = UIUtils.dip2px(30.0F);
    private static final int DEFAULT_SCALL_ICON_SIZE = UIUtils.dip2px(60.0F);
    /**
     * A colour resource id, not a colour; the constructor resolves it through getResources.
     */
    private static final int DEFAULT_TITLE_COLOR = R.color.color_242424;

    /**
     * MIDSCALL is read only in setData and CLASSIC only in changeTab; NORMAL keeps the icon sizes
     * that setData gave.
     */
    private TabType mType = TabType.NORMAL;

    private List<TabBean> mDatas;
    private Context mContext;
    private OnTabItemListener mListener;
    /**
     * Placeholder drawables for image loading, one for unselected tabs and one for the selected
     * tab.
     */
    private int mPlaceHoderRes, mPlaceHoderSelectedRes;
    /**
     * Only the two overloads that take userConfig assign it, so a value set once persists through
     * later calls to the shorter overloads.
     */
    private boolean mUserConfig;
    private int mConfigWidth, mConfigHeight;

    private int mDefaultTextColor, mSelectedTextColor, mIconWidth, mIconHeight,
            mIconScallWidth, mIconScallHeight, mTabTopPadding, mTabBottomPadding, mTitleTopMargin;
    /**
     * Written only by onTouchEvent; setSelected does not update it.
     */
    private int mIndex;
    private boolean mSelectedTextBlod;

    public enum TabType {
        NORMAL, CLASSIC,MIDSCALL
    }

    public interface OnTabItemListener {
        void onTabClick(int position);
    }

    public CustomBottomTab(Context context) {
        this(context, null);
    }

    public CustomBottomTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBottomTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Each attribute falls back to a default; both text colours share the same default, so the
        // selected title looks the same unless tab_selectTitleColor is set.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomBottomTab);
        mDefaultTextColor = typedArray.getColor(R.styleable.CustomBottomTab_tab_titleColor, getResources().getColor(DEFAULT_TITLE_COLOR));
        mSelectedTextColor = typedArray.getColor(R.styleable.CustomBottomTab_tab_selectTitleColor, getResources().getColor(DEFAULT_TITLE_COLOR));
        mIconWidth = typedArray.getDimensionPixelSize(R.styleable.CustomBottomTab_tab_iconWidth, DEFAULT_ICON_SIZE);
        mIconHeight = typedArray.getDimensionPixelSize(R.styleable.CustomBottomTab_tab_iconHeight, DEFAULT_ICON_SIZE);
        mIconScallWidth = typedArray.getDimensionPixelSize(R.styleable.CustomBottomTab_tab_iconScallWidth, DEFAULT_SCALL_ICON_SIZE);
        mIconScallHeight = typedArray.getDimensionPixelSize(R.styleable.CustomBottomTab_tab_iconScallHeight, DEFAULT_SCALL_ICON_SIZE);
        mTabTopPadding = typedArray.getDimensionPixelSize(R.styleable.CustomBottomTab_tab_top_padding, DEFAULT_TAB_PADDING);
        // Offset truncates to whole pixels, while the Size getters used for the other dimensions
        // round and give at least 1px for a non-zero value.
        mTabBottomPadding = typedArray.getDimensionPixelOffset(R.styleable.CustomBottomTab_tab_bottom_padding, DEFAULT_TAB_PADDING);
        mTitleTopMargin = typedArray.getDimensionPixelSize(R.styleable.CustomBottomTab_title_top_margin, 0);
        mSelectedTextBlod = typedArray.getBoolean(R.styleable.CustomBottomTab_tab_selectTextBlod, false);
        typedArray.recycle();
    }

    public void setData(List<TabBean> data, OnTabItemListener onTabItemListener) {
        // Uses the built-in placeholders and keeps any custom icon size set by an earlier call.
        setData(data, R.drawable.ic_tab_normal, R.drawable.ic_tab_select, onTabItemListener);
    }

    /**
     * 设置数据源并自定义图片尺寸
     *
     * @param data             数据源
     * @param userConfig 是否开启自定义图片
     * @param onTabItemListener 监听
     * @param configWidth 图片宽
     * @param configHeight 图片高
     */
    public void setData(List<TabBean> data, boolean userConfig, int configWidth, int configHeight, CustomBottomTab.OnTabItemListener onTabItemListener) {
        this.mUserConfig = userConfig;
        this.mConfigWidth = configWidth;
        this.mConfigHeight = configHeight;
        setData(data, R.drawable.ic_tab_normal, R.drawable.ic_tab_select, onTabItemListener);
    }

    /**
     * 设置数据源并自定义图片尺寸
     *
     * @param data             数据源
     * @param userConfig     是否开启自定义图片
     * @param configWidth      imgWidth
     * @param configHeight     imgHeight
     * @param onTabItemListener 监听
     */
    public void setData(List<TabBean> data, boolean userConfig, int configWidth, int configHeight, int placeRes, int placeSelectedRes, OnTabItemListener onTabItemListener) {
        this.mUserConfig = userConfig;
        this.mConfigWidth = configWidth;
        this.mConfigHeight = configHeight;
        setData(data, placeRes, placeSelectedRes, onTabItemListener);
    }


    /**
     * @param data             数据源，初始化数据源
     * @param placeHolderRes      默认图片
     * @param placeHolderSelectedRes 选中状态的默认图片
     * @param onTabItemListener 回调
     */
    public void setData(List<TabBean> data, int placeHolderRes, int placeHolderSelectedRes, OnTabItemListener onTabItemListener) {
        // Passing -1 selects the built-in placeholder for that state.
        this.mPlaceHoderRes = placeHolderRes == -1 ? R.drawable.ic_tab_normal : placeHolderRes;
        this.mPlaceHoderSelectedRes = placeHolderSelectedRes == -1 ? R.drawable.ic_tab_select : placeHolderSelectedRes;
        this.mListener = onTabItemListener;
        this.mDatas = data;
        // Each call replaces the tabs of an earlier call, so child index i matches data index i.
        removeAllViews();
        // With null data the bar is left empty and mDatas is null, so checkIndex rejects every
        // index and getIndex returns 0.
        if (data == null) return;
        for (int i = 0; i < data.size(); i++) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.tab_layout_tabitem, this, false);
            ImageView logo = v.findViewById(R.id.main_iv_logo);
            // A custom size applies to every tab's icon and overrides MIDSCALL; without it,
            // MIDSCALL enlarges only the second tab, index 1.
            if (mUserConfig) {
                LinearLayout.LayoutParams p = new LayoutParams(mConfigWidth, mConfigHeight);
                logo.setLayoutParams(p);
            } else {
                //如果设置了中间按钮类型
                if (mType == TabType.MIDSCALL && i == 1) {
                    LinearLayout.LayoutParams p = new LayoutParams(mIconScallWidth, mIconScallHeight);
                    logo.setLayoutParams(p);
                }
            }
            String normalIcon = data.get(i).getIcon();
            int defaultIcon = data.get(i).getDefaultIcon();
            TextView name = v.findViewById(R.id.main_tv_name);
            name.setText(mDatas.get(i).getTitle());
            ViewGroup.LayoutParams nameLayoutParams = name.getLayoutParams();
            // The margin is applied only when the item layout gives the title LinearLayout params.
            if (nameLayoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) nameLayoutParams).topMargin = mTitleTopMargin;
            }
            v.setPadding(0, mTabTopPadding, 0, mTabBottomPadding);
            // Zero width with weight 1 splits the bar evenly, e.g. 4 tabs in 1080px get 270px
            // each, which matches the arithmetic in getIndex.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            v.setLayoutParams(params);
            // A remote icon URL wins over the bundled default id; every tab starts in the
            // unselected look until setSelected or a touch.
            if (!TextUtils.isEmpty(normalIcon)) {
                ImageLoader.Companion.load(mContext, normalIcon, mPlaceHoderRes, mPlaceHoderRes, logo, null);
            } else {
                ImageLoader.Companion.load(mContext, defaultIcon, mPlaceHoderRes, mPlaceHoderRes, logo, null);
            }
            name.setText(data.get(i).getTitle());
            addView(v);
        }
    }

    /**
     * 程序控制选择
     *
     * @param index position
     */
    public void setSelected(int index) {
        // Goes through the same path as a tap, so the listener also fires for selection from code.
        changeTab(index);
    }

    public void setType(TabType type) {
        this.mType = type;
    }

    /**
     * 动态设置默认字体颜色
     *
     * @param color
     */
    public void setDefaultTextColor(int color) {
        // Takes effect only at the next changeTab, since the tabs already styled keep their
        // colours.
        mDefaultTextColor = color;
    }


    /**
     * 动态设置选中字体颜色
     *
     * @param color
     */
    public void setSelectedTextColor(int color) {
        mSelectedTextColor = color;
    }

    private boolean checkIndex(int index) {
        // True only for a non-null list and an index from 0 to size-1.
        return mDatas != null && index >= 0 && index < mDatas.size();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Selection happens on ACTION_DOWN, before the finger lifts; returning true for every
        // action claims the whole gesture for this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float w = event.getX();
                mIndex = getIndex(w);
                changeTab(mIndex);
                break;
        }
        return true;
    }


    private int getIndex(float x) {
        if (mDatas == null)
            return 0;
        // E.g. width 1080 with 4 tabs gives a cap of 270, and x=600 gives index 2; x at the far
        // edge gives 4, which checkIndex rejects. With an empty list the float division yields
        // Infinity, so the index is 0 and is then rejected.
        float cap = (float) getWidth() / mDatas.size();
        int index = (int) (x / cap);
        return index;
    }

    private void changeTab(int position) {
        // An out-of-range index changes nothing and does not call the listener.
        if (!checkIndex(position))
            return;
        for (int i = 0; i < mDatas.size(); i++) {
            // Relies on child i having been built from data i by setData.
            View child = getChildAt(i);
            ImageView logo = child.findViewById(R.id.main_iv_logo);
            TextView name = child.findViewById(R.id.main_tv_name);
            if (i != position) {
                // With CLASSIC, unselected icons are set to the normal icon size and the selected
                // icon to the larger scall size.
                if (mType == TabType.CLASSIC) {
                    LinearLayout.LayoutParams p = new LayoutParams(mIconWidth, mIconHeight);
                    logo.setLayoutParams(p);
                }
                String icon = mDatas.get(i).getIcon();
                if (!TextUtils.isEmpty(icon)) {
                    ImageLoader.Companion.load(mContext, icon, mPlaceHoderRes, mPlaceHoderRes, logo, null);
                } else {
                    ImageLoader.Companion.load(mContext, mDatas.get(i).getDefaultIcon(), mPlaceHoderRes, mPlaceHoderRes, logo, null);
                }
                name.setTextColor(mDefaultTextColor);
                name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                if (mType == TabType.CLASSIC) {
                    LinearLayout.LayoutParams p = new LayoutParams(mIconScallWidth, mIconScallHeight);
                    logo.setLayoutParams(p);
                }
                // The active icon URL is used when present, otherwise the default active resource,
                // both with the selected placeholder.
                String activeIcon = mDatas.get(i).getActiveIcon();
                if (!TextUtils.isEmpty(activeIcon)) {
                    ImageLoader.Companion.load(mContext, mDatas.get(i).getActiveIcon(), mPlaceHoderSelectedRes, mPlaceHoderSelectedRes, logo, null);
                } else {
                    ImageLoader.Companion.load(mContext, mDatas.get(i).getDefaultActiveIcon(), mPlaceHoderSelectedRes, mPlaceHoderSelectedRes, logo, null);
                }
                name.setTextColor(mSelectedTextColor);
                // The selected title is bold only when tab_selectTextBlod is true; unselected
                // titles are always reset to normal.
                name.setTypeface(Typeface.defaultFromStyle(mSelectedTextBlod ? Typeface.BOLD : Typeface.NORMAL));
            }
        }
        // Fires on every successful change, including a touch on the tab that is already selected.
        if (mListener != null) {
            mListener.onTabClick(position);
        }
    }
}
