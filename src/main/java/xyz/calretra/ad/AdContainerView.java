/*
 * Hosts an ad's views in a RelativeLayout, ties a ViewMonitor to window attachment and window
 * focus, and passes every intercepted touch to a TouchTracker. pause and resume stop or start the
 * monitor and forward to each direct child that implements PlayableChild; releaseChildren releases
 * those children. setReportListener installs a ListenerDelegate in the monitor, which pauses
 * playable children when the monitor reports a view attached, resumes them when an event finishes,
 * and forwards the other callbacks to the caller's listener. The video view is stored separately
 * and must be a PlayerView when player data is set.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.report.ReportModel;

public class AdContainerView extends RelativeLayout implements MonitorProvider {

    private View videoView;
    private String complainBy; // 投诉对象

    /**
     * Built with this container and the space id; the same instance is returned by getMonitor and
     * started or stopped by attach, detach, focus changes, pause and resume.
     */
    private final ViewMonitor viewMonitor;
    private final TouchTracker viewRecorder;
    /**
     * Non-null only while attached; kept so onDetachedFromWindow can remove the exact instance it
     * registered.
     */
    private ViewTreeObserver.OnWindowFocusChangeListener focusChangeListener;

    public AdContainerView(Context context, String spaceId) {
        super(context);
        viewMonitor = new ViewMonitor(this, spaceId);
        viewRecorder = TouchTracker.TouchTrackerFactory.create();
    }
    /**
     * Visits direct children only, so a PlayableChild nested inside another ViewGroup is not
     * paused; the count check merely skips empty containers, and the loop re-reads getChildCount
     * on each pass.
     */
    private void pauseChildren() {
        int childCount = getChildCount();
        if(childCount > 0){
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if(child instanceof PlayableChild){
                    PlayableChild playableChild = (PlayableChild) child;
                    playableChild.pause();
                }
            }
        }
    }

    private void resumeChildren() {
        int childCount = getChildCount();
        if(childCount > 0){
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if(child instanceof PlayableChild){
                    PlayableChild playableChild = (PlayableChild) child;
                    playableChild.resume();
                }
            }
        }
    }

    /**
     * Called on window focus loss and from NativeAdHolder.pauseAdView; the monitor stops before
     * the children pause.
     */
    public void pause(){
        viewMonitor.stop();
        pauseChildren();
    }

    public void resume(){
        viewMonitor.start();
        resumeChildren();
    }

    /**
     * Only asks each direct PlayableChild to release itself; the children stay in the layout and
     * the monitor keeps its state.
     */
    public void releaseChildren(){
        int childCount = getChildCount();
        if(childCount > 0){
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if(child instanceof PlayableChild){
                    PlayableChild playableChild = (PlayableChild) child;
                    playableChild.release();
                }
            }
        }
    }

    /**
     * Does nothing when the view is not attached or the parent is not a ViewGroup.
     */
    public void removeFromParent(){
        ViewParent parent = getParent();
        if(parent instanceof ViewGroup){
            ((ViewGroup) parent).removeView(this);
        }
    }

    public String getComplainBy() {
        return complainBy;
    }

    @Override
    public MonitorBase getMonitor() {
        return viewMonitor;
    }

    public View getVideoView() {
        return videoView;
    }

    public TouchTracker getViewRecorder() {
        return viewRecorder;
    }

    /**
     * Each attach registers a fresh focus listener, and each detach removes it, so repeated attach
     * and detach cycles never leave more than one registered.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerFocusListener();
        viewMonitor.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the field after removal lets the next attach register a new listener.
        if(focusChangeListener != null){
            getViewTreeObserver().removeOnWindowFocusChangeListener(focusChangeListener);
            focusChangeListener = null;
        }
        super.onDetachedFromWindow();
        viewMonitor.stop();
    }

    /**
     * Records every touch that passes through the container, including those headed for children,
     * without changing dispatch: the result is whatever RelativeLayout decides.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        viewRecorder.handleTouch(ev);
        return super.onInterceptTouchEvent(ev);
    }


    public void setComplainBy(String complainBy) {
        this.complainBy = complainBy;
    }

    /**
     * The listener may be null; the delegate still pauses and resumes children around monitor
     * events.
     */
    public void setReportListener(ReportModel model, ViewListener listener) {
        viewMonitor.setReportModel(model);
        viewMonitor.setListener(new ListenerDelegate(listener));
    }

    /**
     * Wraps the caller's listener so child playback follows the monitor: paused when a view is
     * attached, resumed when an event finishes.
     */
    private class ListenerDelegate implements ViewListener {
        private final ViewListener listener;

        @Override
        public void onEventFinished(EventType type, View view) {
            // Children resume before the caller hears of the finished event.
            resumeChildren();
            if(listener != null){
                listener.onEventFinished(type, view);
            }
        }

        private ListenerDelegate(ViewListener listener) {
            this.listener = listener;
        }

        @Override
        public void onMonitorAttached(ViewMonitor monitor) {
            if(listener != null){
                listener.onMonitorAttached(monitor);
            }
        }

        /**
         * Not forwarded to the wrapped listener; its only effect is pausing playable children.
         */
        @Override
        public void onViewAttached(View view) {
            pauseChildren();
        }

        @Override
        public void onEventTriggered(EventType type, View view) {
            if(listener != null){
                listener.onEventTriggered(type, view);
            }
        }

        @Override
        public void onViewDetached(View view) {
            if(listener != null){
                listener.onViewDetached(view);
            }
        }
    }

    public boolean hasVideoView() {
        return videoView != null ;
    }

    /**
     * Focus gain calls resume and focus loss calls pause, so both the monitor and child playback
     * follow the window's focus.
     */
    private void registerFocusListener(){
        focusChangeListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                if(hasFocus){
                    resume();
                } else {
                    pause();
                }
            }
        };
        getViewTreeObserver().addOnWindowFocusChangeListener(focusChangeListener);
    }

    /**
     * Ignored while no video view is set; a video view that is not a PlayerView makes the cast
     * throw ClassCastException.
     */
    public void setPlayerData(PlayerData playerData) {
        if(videoView != null){
            PlayerView playerView = (PlayerView) videoView;
            playerView.setPlayerData(playerData);
        }
    }

    public void setVideoView(View videoView) {
        this.videoView = videoView;
    }
}
