/*
 * Turns gyroscope rotation into a tilt trigger for an interactive ad view. buildStates fills a map
 * with up to three trackers, for the normal, passive and cooling states, from the interaction
 * model's Euler angle settings, and getCallback returns the one matching the session's protect,
 * cool and passivation settings. A tracker integrates angular rates into degrees per axis and
 * reports the largest progress percentage to a ProgressView. Once any axis passes its base angle
 * in its direction code, it clears its initialized flag and calls reloadState, which empties the
 * map. The passive tracker also animates its thresholds between the base and passivation angles.
 */
package xyz.calretra.ad;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.EulerAngleModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.axis.AxisModel;
import xyz.calretra.common.v2.tool.str.StringUtil;

/**
 * <p>欧拉角姿态交互：对应{@link InteractiveTriggerListener.TriggerType#EULER_INTERACTIVE_TRIGGER}</p>
 */
public final class EulerInteractionHandler extends SensorAwareView {

    /**
     * Trackers keyed "Normal", "Passive" and "Cooling"; a key is absent when its tracker could not
     * be built.
     */
    private final Map<String, SensorCallback> angleStates = new HashMap<>();

    public EulerInteractionHandler(Context context, String spaceId) {
        super(context, spaceId);
    }

    // 专用方法，用于构建冷却状态
    private void storeCoolingState() {
        if (interactionModel != null) {
            // Cooling uses each axis's cool angle and cool direction code.
            AngleTracker tracker = buildAngleState(interactionModel.getEulerAngle(), "Cooling");
            if (tracker != null) {
                angleStates.put("Cooling", tracker);
            }
        }
    }

    // 专用方法，用于构建正常状态
    private void storeNormalState() {
        if (interactionModel != null) {
            // Normal uses each axis's normal angle and normal direction code, with no animation.
            AngleTracker tracker = buildAngleState(interactionModel.getEulerAngle(), "Normal");
            if (tracker != null) {
                angleStates.put("Normal", tracker);
            }
        }
    }

    // 专用方法，用于构建被动状态
    private void storePassiveState() {
        if (interactionModel != null) {
            // "Passive" is not "Cooling", so buildAngleState supplies the normal base angles and
            // direction codes; the passive part is layered on below.
            AngleTracker tracker = buildAngleState(interactionModel.getEulerAngle(), "Passive");
            if (tracker != null) {
                EulerAngleModel eulerAngleModel = interactionModel.getEulerAngle();
                AxisModel xAxis = eulerAngleModel.getXAxis();
                AxisModel yAxis = eulerAngleModel.getYAxis();
                AxisModel zAxis = eulerAngleModel.getZAxis();
                // Each axis's passivation angle becomes its interpolation target; it is replaced
                // by the base angle when it parses to zero or less.
                tracker.setAxisValue("X", getAxisValue(xAxis, "Passive"));
                tracker.setAxisValue("Y", getAxisValue(yAxis, "Passive"));
                tracker.setAxisValue("Z", getAxisValue(zAxis, "Passive"));
                // Passivation time becomes the animation duration and passivation type the mode;
                // only this tracker is configured, so only it runs startAnimation.
                tracker.configure(interactionModel.getPassivationTime(), interactionModel.getPassivationType());
                angleStates.put("Passive", tracker);
            }
        }
    }

    // 专用方法，用于构建状态
    private AngleTracker buildAngleState(EulerAngleModel eulerAngleModel, String condition) {
        // Without an Euler angle model nothing is built, and the caller stores no entry for that
        // state.
        if (eulerAngleModel != null) {
            AxisModel xAxis = eulerAngleModel.getXAxis();
            AxisModel yAxis = eulerAngleModel.getYAxis();
            AxisModel zAxis = eulerAngleModel.getZAxis();

            // Every condition other than cooling reads the normal values, though the tracker keeps
            // the given condition as its state name.
            if ("Cooling".equalsIgnoreCase(condition)) {
                return new AngleTracker(
                        getAxisValue(xAxis, condition), getAxisLimit(xAxis, condition),
                        getAxisValue(yAxis, condition), getAxisLimit(yAxis, condition),
                        getAxisValue(zAxis, condition), getAxisLimit(zAxis, condition),
                        condition);
            } else {
                return new AngleTracker(
                        getAxisValue(xAxis, "Normal"), getAxisLimit(xAxis, "Normal"),
                        getAxisValue(yAxis, "Normal"), getAxisLimit(yAxis, "Normal"),
                        getAxisValue(zAxis, "Normal"), getAxisLimit(zAxis, "Normal"),
                        condition);
            }
        }

        return null;
    }

    // 用于确认最终取值
    private String getAxisLimit(AxisModel axisModel, String condition) {
        // Returns a direction code that is later tested against "0", "1" and "2"; the empty
        // fallback matches none of them, so that axis neither triggers nor reports progress.
        if (axisModel != null && axisModel.getDirection() != null) {
            if ("Cooling".equalsIgnoreCase(condition)) {
                return axisModel.getDirection().getCool();
            }
            return axisModel.getDirection().getNormal();
        }

        return "";
    }

    @Override
    protected void buildStates() {
        // Clearing first drops trackers from an earlier model, so a state that cannot be built now
        // is not served stale.
        angleStates.clear();
        storeNormalState();
        storePassiveState();
        storeCoolingState();
    }

    @Override
    protected InteractiveTriggerListener.TriggerType getSensorConfig() {
        return InteractiveTriggerListener.TriggerType.EULER_INTERACTIVE_TRIGGER;
    }

    @Override
    protected Sensor getSensor() {
        if (sensorManager != null) {
            // Null when there is no sensor manager or the device has no gyroscope, since
            // getDefaultSensor returns null then.
            return sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        }
        return null;
    }

    @Override
    protected SensorCallback getCallback() {
        if (interactionModel != null) {
            SessionState sessionState = SessionManager2.getInstance().getOrCreateImplement(context, cacheKey);

            // 此处使用顺序限制：不可更换顺序
            if (sessionState.isProtect(interactionModel.getProtectTime())
                    || sessionState.isCool(adKey, interactionModel.getCoolTime())) {
                // Cooling wins over passivation: inside a protect or cool window the cooling
                // tracker is returned even when a passivation time is set.
                return angleStates.get("Cooling");
            }
            
            // Passivation applies only for a positive time; otherwise the normal tracker is used.
            // The result can be null when that state's tracker was not built.
            if (interactionModel.getPassivationTime() > 0L) {
                return angleStates.get("Passive");
            }

            return angleStates.get("Normal");
        }
        return null;
    }

    @Override
    protected void reloadState() {
        // The map is emptied before the superclass reload, so no tracker from the previous round
        // stays selectable.
        angleStates.clear();
        super.reloadState();
    }

    private String getAxisValue(AxisModel axisModel, String condition) {
        if (axisModel != null && axisModel.getAngle() != null) {
            // The condition match ignores case; any condition other than cooling or normal reads
            // the passivation angle.
            if ("Cooling".equalsIgnoreCase(condition)) {
                return axisModel.getAngle().getCool();
            } else if ("Normal".equalsIgnoreCase(condition)) {
                return axisModel.getAngle().getNormal();
            } else {
                return axisModel.getAngle().getPassivation();
            }
        }

        return "";
    }

    private class AngleTracker implements SensorCallback {

        private final int stepCount = 1;
        private final String stateName;

        private final AxisRange axisX;
        private final AxisRange axisY;
        private final AxisRange axisZ;

        /**
         * Set when startAnimation first runs and never cleared, so each tracker animates at most
         * once.
         */
        private boolean started = false;
        /**
         * True only after configure, which only the passive tracker receives.
         */
        private boolean configured = false;
        /**
         * False before the first event and again after a threshold is reached; the next event then
         * resets the base and notifies the trigger.
         */
        private boolean initialized = false;
        /**
         * Live thresholds in degrees per axis. They are zero until the first reset or animation
         * start, and a value of zero or less disables that axis.
         */
        private double baseX, baseY, baseZ;
        private int mode;
        private long duration;
    
        // Time tracking for integral calculation
        private long lastTimestamp = 0;
        /**
         * Degrees accumulated per axis since the last reset; the sign follows the rotation
         * direction the gyroscope reports.
         */
        private float angleX = 0.f, angleY = 0.f, angleZ = 0.f;

        private AngleTracker(String xVal, String xLimit, 
                           String yVal, String yLimit, 
                           String zVal, String zLimit, 
                           String condition) {
            // Each axis keeps its base angle plus its direction code, which the checks below read
            // as the label.
            this.axisX = new AxisRange(xVal, xLimit);
            this.axisY = new AxisRange(yVal, yLimit);
            this.axisZ = new AxisRange(zVal, zLimit);
            this.stateName = condition;
        }

        /**
         * <p>更新Axis状态</p>
         * <p>陀螺仪上报角速度，以上次的{@link #lastTimestamp}与当前上报的{@link SensorEvent#timestamp}确定时间间隔，用于积分计算角度</p>
         * @param event 传感器事件
         */
        private void updateAngles(SensorEvent event) {
            if (null == event) {
                return;
            }
            if (null == event.sensor) {
                return;
            }
            if (event.sensor.getType() != Sensor.TYPE_GYROSCOPE) {
                return;
            }
            if (null == event.values) {
                return;
            }

            // The first event only records its timestamp, because there is no interval to
            // integrate over yet.
            if (lastTimestamp != 0) {
                // Gyroscope values are angular rates in rad/s about the x, y and z axes.
                float rateX = event.values[0];
                float rateY = event.values[1];
                float rateZ = event.values[2];
                // dt 需要换算成秒 translate nanoSeconds to seconds
                float dt = (event.timestamp - lastTimestamp) * 1.0e-9f;

                // Angle row update by periodic velocity： w * dt = dx
                angleX += Math.toDegrees(rateX * dt);
                // Example: timestamps 20,000,000 ns apart give a dt of 0.02 s, and a rate of 1.5
                // rad/s then adds 0.03 rad, about 1.72 degrees.
                angleY += Math.toDegrees(rateY * dt);
                angleZ += Math.toDegrees(rateZ * dt);

                // 中间动画过程处理
                updateProgress(angleX, angleY, angleZ);

                // 任一轴达到阈值时重置
                if (isThresholdReached(this.baseX, angleX, axisX.label)
                        || isThresholdReached(this.baseY, angleY, axisY.label)
                        || isThresholdReached(this.baseZ, angleZ, axisZ.label)) {
                    // Clearing initialized before reloadState means this tracker, if it gets
                    // another event, resets its base and notifies the trigger again.
                    initialized = false;
                    reloadState();
                }
             }
            // Updated even after a reset, so the next interval is measured from this event.
            lastTimestamp = event.timestamp;
        }

        @Override
        public void onSensorEvent(SensorEvent event) {
            // 姿态恢复
            if (configured) {
                // The passive tracker starts its animation on the first event; later calls return
                // at once because started stays true.
                startAnimation();
            } else if (!initialized) {
                // Other trackers restore base angles and zero the accumulated angles on the first
                // event and after each threshold.
                resetToBase();
            }

            // 首次触发
            if (!initialized) {
                initialized = true;
                notifyTrigger(axisX.label, axisY.label, axisZ.label);
            }

            // 1. 尝试更新角度可能会重置《初始化状态》
            updateAngles(event);
        }

        private boolean isThresholdReached(double baseVal, float current, String threshold) {
            // A base of zero or less disables the axis for triggering.
            if (baseVal <= 0) {
                return false;
            }

            // 若实时值超出 ${@link threshold}
            boolean isMax = "2".equals(threshold) && current > 0 && Math.abs(current) >= baseVal;
            boolean isMin = "1".equals(threshold) && current < 0 && Math.abs(current) >= baseVal;
            // Example with base 30: code "1" fires at -31 but not at +31, code "2" needs +30 or
            // more, and code "0" fires at 30 in either direction.
            boolean isOrigin = "0".equals(threshold) && Math.abs(current) >= baseVal;

            return isMax || isMin || isOrigin;
        }

        private void startAnimation() {
            if (started) {
                return;
            }
            started = true;
            // 时长为0时直接重置，无需动画执行
            if (duration > 0) {
                // An animated value v sets the scale to v / 10: v = 10 puts the threshold on the
                // passivation angle and v = 5 halfway to it. Only mode 1 interpolates; other modes
                // keep the starting threshold until the end.
                new AnimatorWrapper(10, 1, duration) {
                    @Override
                    protected void onAnimationUpdate(ValueAnimator animation) {
                        if (mode == 1) {
                            interpolate((Integer) animation.getAnimatedValue() / 10.0);
                        }
                    }

                    @Override
                    protected void onAnimationEnd2(Animator animation) {
                        resetToBase();
                    }

                    @Override
                    protected void onAnimationStart2(Animator animation) {
                        // The start puts thresholds back on the base angles and reports this
                        // tracker's state name; the end restores them, zeroes the angles and
                        // reports "Normal".
                        interpolate(0.0);
                        notifyState(stateName);
                    }
                }.start();
            } else {
                // A zero duration resets at once, without reporting the tracker's own state.
                resetToBase();
            }
        }

        private void configure(long totalTime, int resetType) {
            this.duration = totalTime;
            this.mode = resetType;

            this.configured = true;
        }

        private void setAxisValue(String axis, String value) {
            // Only the exact letters "X", "Y" and "Z" are recognized; any other name is ignored.
            if ("X".equals(axis)) {
                axisX.setCurrentValue(value);
            }

            if ("Y".equals(axis)) {
                axisY.setCurrentValue(value);
            }

            if ("Z".equals(axis)) {
                axisZ.setCurrentValue(value);
            }
        }

        private void updateProgress(float realX, float realY, float realZ) {
            if (view != null && view instanceof ProgressView) {

                double percentX = computeProgress(baseX, realX, axisX.label);
                double percentY = computeProgress(baseY, realY, axisY.label);
                double percentZ = computeProgress(baseZ, realZ, axisZ.label);

                // 简单策略, 找出变化最大的值
                double[] progresses = new double[] {percentX, percentY, percentZ};
                // After the ascending sort, index 2 holds the largest percentage: 20, 65 and 0
                // give 65. Nothing caps it at 100.
                Arrays.sort(progresses);

                ((ProgressView)view).setCurrentProgress(progresses[2]);
            }
        }

        // hook
        private void notifyState(String state) {
            // A StateView receives "Normal" on each reset, and the tracker's own state name when
            // its animation starts.
            if (view != null && view instanceof StateView) {
                ((StateView)view).setState(state);
                
            }
        }

        // hook
        private void notifyTrigger(String x, String y, String z) {
            // The three direction codes reach the view each time the tracker becomes initialized.
            if (view != null && view instanceof ProgressView) {
                ((ProgressView)view).onTrigger(x, y, z);
            }
        }

        // 按方向类型计算当前角度相对基准值的百分比
        private double computeProgress(double baseVal, float realVal, String percentType) {
            // The negated test also returns 0 for NaN, since NaN > 0 is false.
            if (!(baseVal > 0)) {
                return 0;
            }

            boolean isMaxIn = "2".equals(percentType) && realVal > 0;
            boolean isMinIn = "1".equals(percentType) && realVal < 0;
            boolean isOriginIn = "0".equals(percentType);

            if (isMaxIn || isMinIn || isOriginIn) {
                // Example: base 30 and angle -15 give 50 with code "0", but 0 with code "2"
                // because the angle is negative.
                return  Math.abs(realVal) * 100.0F / baseVal;
            } else {
                return 0;
            }
        }

        private void resetToBase() {
            // Restores thresholds from the configured base angles, undoing any interpolation.
            this.baseX = axisX.baseValue;
            this.baseY = axisY.baseValue;
            this.baseZ = axisZ.baseValue;

            // 重置累计角度
            angleX = angleY = angleZ = 0.f;

            notifyState("Normal");
        }

        private void interpolate(double scale) {
            // Example: base angle 30, passivation angle 60 and scale 0.5 give a threshold of 45.
            this.baseX = this.axisX.baseValue +  scale * (axisX.currentValue - axisX.baseValue);
            this.baseY = this.axisY.baseValue +  scale * (axisY.currentValue - axisY.baseValue);
            this.baseZ = this.axisZ.baseValue +  scale * (axisZ.currentValue - axisZ.baseValue);
        }
    }

    private static class AxisRange {
        private final double baseValue;
        private final String label;
        private double currentValue;

        private AxisRange(String base, String label) {
            // Parsed once at construction. currentValue stays zero until setCurrentValue runs,
            // which only the passive tracker does.
            this.baseValue = StringUtil.parseDouble(base);
            this.label = label;
        }

        private void setCurrentValue(String current) {
            double parsedCurrent = StringUtil.parseDouble(current);
            // Targets of zero or less fall back to the base angle, so interpolate leaves that axis
            // unchanged.
            this.currentValue = parsedCurrent > 0 ? parsedCurrent : this.baseValue;
        }
    }


}
