/*
 * Contract for recording touches on a view. TouchInfo is the snapshot it exposes: down position
 * (plain and raw) and time, up position and time, last position, and the tracked view's position
 * and measured size. Its mutators are package-private, so only code in this package fills a
 * TouchInfo. The factory returns a TouchTrackerImpl.
 */
package xyz.calretra.ad;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸跟踪
 */
public interface TouchTracker {
    void handleTouch(final MotionEvent motionEvent);

    void trackView(final View view);

    TouchInfo getTouchInfo();

    class TouchInfo {
        private float downX;
        private float downY;
        /**
         * Set from System.currentTimeMillis by markDown, so upTime minus downTime gives the press
         * length in milliseconds.
         */
        private long downTime;
        private float rawDownX;
        private float rawDownY;

        private float upX;
        private float upY;
        private long upTime;

        private float lastX;
        private float lastY;

        private float viewX;
        private float viewY;
        private int viewWidth;
        private int viewHeight;

        /**
         * Package-private, so instances are created only inside this package.
         */
        TouchInfo() {
        }

        public float getDownX() {
            return downX;
        }

        public float getDownY() {
            return downY;
        }

        public long getDownTime() {
            return downTime;
        }

        public float getRawDownX() {
            return rawDownX;
        }

        public float getRawDownY() {
            return rawDownY;
        }

        public float getUpX() {
            return upX;
        }

        public float getUpY() {
            return upY;
        }

        public long getUpTime() {
            return upTime;
        }

        public float getLastX() {
            return lastX;
        }

        public float getLastY() {
            return lastY;
        }

        public int getViewHeight() {
            return viewHeight;
        }

        public int getViewWidth() {
            return viewWidth;
        }

        public float getViewX() {
            return viewX;
        }

        public float getViewY() {
            return viewY;
        }

        void markDown() {
            this.downTime = System.currentTimeMillis();
        }

        void markUp() {
            this.upTime = System.currentTimeMillis();
        }

        void setDownPosition(float x, float y) {
            this.downX = x;
            this.downY = y;
        }

        void setRawDownPosition(float x, float y) {
            this.rawDownX = x;
            this.rawDownY = y;
        }

        void setUpPosition(float x, float y) {
            this.upX = x;
            this.upY = y;
        }

        void setLastPosition(float x, float y) {
            this.lastX = x;
            this.lastY = y;
        }

        void captureViewBounds(final View view) {
            // getX and getY are relative to the parent and include translation; the measured size
            // is 0 until the view has been measured.
            this.viewX = view.getX();
            this.viewY = view.getY();
            this.viewWidth = view.getMeasuredWidth();
            this.viewHeight = view.getMeasuredHeight();
        }
    }

    class TouchTrackerFactory {
        public static TouchTracker create() {
            return new TouchTrackerImpl();
        }
    }

}
