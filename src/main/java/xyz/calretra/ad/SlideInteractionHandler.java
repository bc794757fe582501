/*
 * Detects a single swipe on an interactive view and fires the gesture trigger once the swipe
 * matches. buildDetector picks the slide direction and distance for the cooling or normal
 * condition from the session state. InteractiveRenderView passes touches to dispatchTouch, which
 * hands them to the active detector. The detector records the DOWN point and judges the swipe on
 * UP; a match clears the detector and fires the trigger, after which touches are no longer
 * consumed.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.InteractionModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.SlideModel;

/**
 * <p>滑动交互处理器</p>
 * <p>行为：监听{@link MotionEvent#ACTION_DOWN}、{@link MotionEvent#ACTION_UP}，计算绝对位移，
 * 根据方向{@link SlideModel#getDirection(String)}、可接受范围{@link SlideModel#getDistance(String)}
 * 与计算结果触发交互</p>
 */
public class SlideInteractionHandler extends BaseInteractionHandler {

    /**
     * Null until buildDetector finds a slide model, and null again after a gesture fires.
     */
    private TouchHandler activeDetector;

    public SlideInteractionHandler(Context context, String cacheKey) {
        super(context, cacheKey);
    }

    @Override
    protected void buildDetector() {
        InteractionModel model = this.interactionModel;
        if (model != null && model.getSlide() != null) {
            SessionState sessionState = SessionManager2.getInstance().getOrCreateImplement(context, cacheKey);
            // 1. 冷却优先级高
            if (sessionState.isProtect(interactionModel.getProtectTime()) || sessionState.isCool(adKey, interactionModel.getCoolTime())) {
                // A protect or cool window selects the cooling direction and distance; otherwise
                // the normal ones apply.
                activeDetector = new SlideGestureDetector(interactionModel.getSlide(), "Cooling");
            } else {
                activeDetector = new SlideGestureDetector(interactionModel.getSlide(), "Normal");
            }
        }
    }

    /**
     * <p>配合{@link InteractiveRenderView#onTouchEvent(MotionEvent)}拦截Touch</p>
     * <p>该事件只处理{@link MotionEvent#ACTION_DOWN}、{@link MotionEvent#ACTION_UP}</p>
     * @param event 触摸事件
     * @return 是否拦截
     */
    public boolean dispatchTouch(MotionEvent event) {
        // 1. 交由指定触发器处理;
        if (this.activeDetector != null) {
            // The detector returns true for every event, so all touches are consumed while it
            // exists.
            return this.activeDetector.handleTouch(event);
        }
        // 2. 默认不拦截;
        return false;
    }

    private interface TouchHandler {
        boolean handleTouch(MotionEvent event);
    }

    private class SlideGestureDetector implements TouchHandler {

        private float startX;
        private float startY;
        private final String direction;
        /**
         * Distance in MotionEvent coordinate units; exceeding it on either axis counts as in
         * range.
         */
        private final float threshold;

        @Override
        public boolean handleTouch(MotionEvent event) {
            // 1. DOWN
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startX = event.getX();
                startY = event.getY();
            }

            // Only DOWN and UP are examined; moves and other actions are consumed with no effect.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ViewConfiguration vc = ViewConfiguration.get(view.getContext());
                // The system touch slop separates a swipe from a tap; movement within it on both
                // axes is ignored.
                int slop = vc.getScaledTouchSlop();

                float endX = event.getX();
                float endY = event.getY();

                // 2. 是否滑动
                boolean hasMove = Math.abs(startX - endX) > slop || Math.abs(startY - endY) > slop;

                if (hasMove) {
                    float xLen = Math.abs(startX - endX);
                    float yLen = Math.abs(startY - endY);
                    boolean isRange = false;
                    if (xLen > threshold || yLen > threshold) {
                        isRange = true;
                    }
                    // 3. 判断Axis
                    boolean isXAxis = xLen > yLen;

                    String direct;

                    if (isXAxis) {
                        // 向左滑（LEFT）：手指从右向左滑动，X轴方向为负值。
                        // 向右滑（RIGHT）：手指从左向右滑动，X轴方向为正值。
                        if (startX > endX) {
                            direct = "LEFT";
                        } else {
                            direct = "RIGHT";
                        }
                    } else {
                        // 向上滑动（UP）：手指从下向上滑动，Y轴方向为负值。
                        // 向下滑动（DOWN）：手指从上向下滑动，Y轴方向为正值。
                        if (startY > endY) {
                            direct = "UP";
                        } else {
                            direct = "DOWN";
                        }
                    }

                    // The match ignores case; a null configured direction never matches, so the
                    // trigger never fires.
                    boolean isDirect = direct.equalsIgnoreCase(direction);

                    if (isRange && isDirect) {
                        // Only a matching swipe ends detection; other swipes leave the detector in
                        // place for another try.
                        resetGesture();
                    }
                }
            }
            // Returning true on DOWN keeps the view receiving the UP that follows, which the swipe
            // check needs.
            return true;
        }

        private SlideGestureDetector(SlideModel slideModel, String condition) {
            this.direction = slideModel.getDirection(condition);
            this.threshold = slideModel.getDistance(condition);
        }
    }

    /**
     * <p>清除手势识别器，并触发手势交互</p>
     */
    private void resetGesture() {
        // Cleared before firing, so later touches pass through to the view; a new detector exists
        // only after buildDetector runs again.
        activeDetector = null;
        fireTrigger(InteractiveTriggerListener.TriggerType.GESTURE_INTERACTIVE_TRIGGER);
    }

}
