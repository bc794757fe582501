package xyz.calretra.ad;

import android.view.MotionEvent;
import android.view.View;

/**
 * Records the last tap on the ad: where it went down and up on the screen and in the ad view, when,
 * and the bounds of the tracked view at that time.
 */
class TouchTrackerImpl implements TouchTracker {

    private View trackedView;
    private TouchInfo touchInfo;

    @Override
    public void handleTouch(MotionEvent motionEvent) {
        if (motionEvent == null) {
            return;
        }
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each down starts a new TouchInfo, so the data of an earlier tap is replaced.
                TouchInfo info = new TouchInfo();
                info.markDown();
                // setDownPosition gets screen coordinates (getRawX/Y) and setRawDownPosition gets
                // view coordinates (getX/Y). Keep that pairing.
                info.setDownPosition(motionEvent.getRawX(), motionEvent.getRawY());
                info.setRawDownPosition(motionEvent.getX(), motionEvent.getY());
                if (trackedView != null) {
                    // Bounds are taken at the down, so a view that moves before the up keeps its
                    // earlier bounds.
                    info.captureViewBounds(trackedView);
                }
                touchInfo = info;
                break;
            case MotionEvent.ACTION_UP:
                // An up without an earlier down is ignored.
                if (touchInfo != null) {
                    touchInfo.markUp();
                    touchInfo.setUpPosition(motionEvent.getRawX(), motionEvent.getRawY());
                    touchInfo.setLastPosition(motionEvent.getX(), motionEvent.getY());
                }
                break;
            // Move and cancel are ignored, so a cancelled tap keeps its down data without up data.
            default:
                break;
        }
    }

    @Override
    public void trackView(View view) {
        this.trackedView = view;
    }

    @Override
    public TouchInfo getTouchInfo() {
        return touchInfo;
    }
}
