/*
 * Reports screen size, orientation and density for a Context and converts between pixels and dp,
 * returning 0 whenever a context, resource or service is missing. Pixel sizes and orientation come
 * from the context's Resources, density from the WindowManager's default display, and the dp sizes
 * pass resource pixel counts through Calculate.px2dip. Calculate also judges how much of a view is
 * on screen, by its visible rectangle or, in the strict form, also by overlap from later-drawn
 * views.
 */
package xyz.calretra.common.v2.dev.info;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class ScreenUtil {

    private ScreenUtil() {

    }

    /**
     * 获取屏幕的宽度 dp
     */
    public static int getScreenWidthDp(Context context) {
        if (context == null || context.getResources() == null) {
            return 0;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        if (displayMetrics != null) {
            return Calculate.px2dip(context, displayMetrics.widthPixels);
        }
        return 0;
    }

    /**
     * 获取屏幕的高度 dp
     */
    public static int getScreenHeightDp(Context context) {
        if (context == null || context.getResources() == null) {
            return 0;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        if (displayMetrics != null) {
            return Calculate.px2dip(context, displayMetrics.heightPixels);
        }
        return 0;
    }

    /**
     * 获取屏幕的宽度 px
     */
    public static int getScreenWidth(Context context) {
        if (context == null || context.getResources() == null) {
            return 0;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        if (displayMetrics != null) {
            return displayMetrics.widthPixels;
        }
        return 0;
    }

    /**
     * 获取屏幕的高度 px
     */
    public static int getScreenHeight(Context context) {
        if (context == null || context.getResources() == null) {
            return 0;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        if (displayMetrics != null) {
            return displayMetrics.heightPixels;
        }
        return 0;
    }

    /**
     * 获取屏幕的方向 1-竖屏, 2-横屏
     */
    public static int getOrientation(Context context) {
        // The result is the Configuration orientation value, so besides 1 and 2 it can be 0 for an
        // undefined orientation, which is also what a null context gives.
        if (context == null || context.getResources() == null) {
            return 0;
        }
        Configuration configuration = context.getResources().getConfiguration();
        if (configuration != null) {
            return configuration.orientation;
        }
        return 0;
    }

    /**
     * 获取屏幕密度
     */
    public static float getDensity(Context context) {
        if (context == null) {
            return 0.0f;
        }
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null && wm.getDefaultDisplay() != null) {
            wm.getDefaultDisplay().getMetrics(dm);
            return dm.density;
        }
        return 0.0f;
    }

    /**
     * 获取屏幕密度 dpi
     */
    public static int getDensityDpi(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null && wm.getDefaultDisplay() != null) {
            wm.getDefaultDisplay().getMetrics(dm);
            return dm.densityDpi;
        }
        return 0;
    }


    /**
     * 提供像素和dp之间的转化方法
     */
    public static class Calculate {
        /**
         * 将px值转换为dp值
         */
        public static int px2dip(Context context, float pxValue) {
            // Density comes from getDensity, so a missing window service gives scale 0 and the
            // result 0 instead of a division by zero. Adding 0.5 before the cast rounds positive
            // input to the nearest dp: 1080 px at density 3.0 gives 360.5, cast to 360.
            final float scale = ScreenUtil.getDensity(context);
            if (scale > 0) {
                return (int) (pxValue / scale + 0.5f);
            }
            return 0;
        }

        /**
         * 将dp值转换为px值
         */
        public static int dip2px(Context context, float dpValue) {
            final float scale = ScreenUtil.getDensity(context);
            if (scale > 0.0f) {
                // Same rounding as px2dip: 11 dp at density 1.5 gives 16.5 + 0.5 = 17.0, cast to
                // 17.
                return (int) (dpValue * scale + 0.5f);
            }
            return 0;
        }

        /**
         * 判断视图的可见面积比例, 是否大于设置比例
         *
         * @param view            被判断的视图
         * @param coverAreaNumber 期望的可见面积比例(0-100)
         */
        public static boolean checkViewVisibilityCoverage(View view, int coverAreaNumber) {
            int[] location = new int[2];
            // 获取控件在窗体中的坐标
            if (view != null) {
                view.getLocationOnScreen(location);
            }

            int viewArea;
            int totalArea;
            // The view must be visible, attached to a parent and in a window with focus; otherwise
            // it fails whatever its geometry.
            if (view != null && view.getVisibility() == View.VISIBLE && view.getParent() != null && view.hasWindowFocus()) {
                Rect rect = new Rect();//获取当前View的可视坐标
                //能否获得可视坐标
                if (view.getGlobalVisibleRect(rect)) {
                    int h = rect.height();
                    int w = rect.width();
                    viewArea = h * w;
                } else {
                    return false;
                }
                totalArea = view.getHeight() * view.getWidth();
                // Cross-multiplying keeps the test in integers, and totalArea > 0 rejects
                // zero-size views. A 200 x 100 view showing 150 x 100 gives 15000 * 100 >= 75 *
                // 20000, so 75 passes and 76 fails.
                return totalArea > 0 && viewArea * 100 >= coverAreaNumber * totalArea;
            } else {
                return false;
            }
        }

        /**
         * 判断视图的可见面积比例, 是否大于设置比例
         *
         * @param view            被判断的视图
         * @param coverAreaRatio 期望的可见面积比例(0-1)
         */
        public static boolean checkViewVisibilityCoverageStrict(View view, double coverAreaRatio) {
            if (view == null || view.getVisibility() != View.VISIBLE) {
                return false;
            }

            Rect rect = new Rect();
            boolean isVisible = view.getGlobalVisibleRect(rect);

            if (!isVisible) {
                return false;
            }
            int viewArea = view.getMeasuredHeight() * view.getMeasuredWidth();
            boolean isVisibleAreaSafe = rectAreaOverPercent(rect, viewArea, coverAreaRatio);
            if(!isVisibleAreaSafe){
                return false;
            }
            // Passing the visible-area test is not enough: the view also fails when any
            // later-drawn view up the hierarchy covers more than the same ratio of it.
            return !coverOverPercent(view, coverAreaRatio);
        }

        /**
         * 获取可视区域面积比例，与传入的比较
         */
        private static boolean rectAreaOverPercent(Rect rect, int viewArea, double coverAreaRatio){
            int visibleAreaNumber = rect.width() * rect.height();

            double viewAreaRatio = (visibleAreaNumber * 1.0)/(viewArea * 1.0);
            // The ratio must exceed coverAreaRatio strictly: a measured 100 x 100 view showing a
            // 100 x 60 rect has ratio 0.6, which passes 0.5 but not 0.6.
            return viewAreaRatio > coverAreaRatio;
        }

        /**
         * 判断视图的重叠比例, 是否大于设置比例
         * @param coverAreaRatio 期望的面积比例(0-1)
         */
        private static boolean coverOverPercent(View ori, double coverAreaRatio){
            // Walks from the view up through each ViewGroup ancestor, stopping at the first parent
            // that is not a ViewGroup; an invisible ancestor is passed over without checking its
            // children.
            View currentView = ori;
            //判断下面的全部视图是否遮挡
            while (currentView.getParent() != null && currentView.getParent() instanceof ViewGroup){
                ViewGroup parent = (ViewGroup) currentView.getParent();
                if(parent.getVisibility() != View.VISIBLE){
                    currentView = parent;
                    continue;
                }

                //从该元素的下一个元素开始往下遍历
                int idx = parent.indexOfChild(currentView);
                // Only children after currentView in child order are checked, since a ViewGroup
                // draws children in index order by default and later ones paint over earlier ones.
                for (int j = idx + 1; j < parent.getChildCount(); j++) {
                    View v = parent.getChildAt(j);
                    if(v.getVisibility() != View.VISIBLE){
                        continue;
                    }

                    Rect oriRect = new Rect();
                    ori.getGlobalVisibleRect(oriRect);

                    //比较两个区域的交集
                    Rect tempRect = new Rect();
                    v.getGlobalVisibleRect(tempRect);
                    // For ori at (0,0,100,100) and a sibling at (50,0,150,100) the overlap is 50 x
                    // 100 = 5000, ratio 0.5 against a 100 x 100 measured view.
                    if(Rect.intersects(oriRect, tempRect)){

                        //获取覆盖后面面积
                        int crossWidth = Math.min(oriRect.right, tempRect.right) - Math.max(oriRect.left, tempRect.left);
                        int crossHeight = Math.min(oriRect.bottom, tempRect.bottom) - Math.max(oriRect.top, tempRect.top);
                        int crossArea = crossWidth * crossHeight;

                        //视图总面积
                        int viewArea = ori.getMeasuredWidth() * ori.getMeasuredHeight();

                        //判断覆盖面积占比
                        double crossAreaRatio = crossArea * 1.0 / (viewArea * 1.0);
                        // Each sibling is judged alone and overlaps are not summed, so two
                        // siblings covering 30% each do not exceed 0.5.
                        if(crossAreaRatio > coverAreaRatio){
                            return true;
                        }
                    }
                }

                currentView = parent;
            }

            return false;
        }

    }
}
