/*
 * Base interaction handler that passes events from a sensor chosen by the subclass to a callback
 * chosen by the subclass while the host is resumed. bind gets the SensorManager from the host's
 * application context; onResume registers the listener and onPause unregisters it. reloadState
 * registers the trigger type returned by getSensorConfig.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public abstract class SensorAwareView extends BaseInteractionHandler {

    protected SensorManager sensorManager;

    private final SensorEventHandler sensorListener = new SensorEventHandler();

    public SensorAwareView(Context context, String s) {
        super(context, s);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopSensor();
    }

    protected void reloadState() {
        registerTrigger(getSensorConfig());
    }

    public  void startSensor(){
        // Registers only when there is a manager, a sensor and the enabled flag is set. The
        // callback is fetched on each start, so a new getCallback result takes effect on the next
        // resume.
        if(sensorManager!=null&&getSensor()!=null&&this.enabled){
            sensorListener.bindCallback();
            sensorManager.registerListener(sensorListener, getSensor(), SensorManager.SENSOR_DELAY_UI );
        }

    }
    public void stopSensor(){
        if(sensorManager!=null){
            // The callback is cleared first, so any event that arrives while unregistering is
            // ignored.
            sensorListener.unbindCallback();
            sensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    public void bind(ViewHost host,AdType adType){
        super.bind(host,adType);
        final Context context = host.getContext();
        if (context != null) {
            // Without a host context the manager stays null, and start and stop then do nothing.
            sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        }
    }




    @Override
    public void onResume() {
       super.onResume();
        startSensor();
    }
    protected abstract InteractiveTriggerListener.TriggerType getSensorConfig();

    protected abstract Sensor getSensor();

    protected abstract SensorCallback getCallback();


    public interface SensorCallback{
        void onSensorEvent(final SensorEvent event);
    }

    private class SensorEventHandler implements SensorEventListener {

        private SensorCallback callback;
        /**
         * Not reset by stop or start, so the 200 ms gap also applies across a pause.
         */
        private long lastEventTime = 0;

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            // At least three values (for example x, y and z) are needed before an event is passed
            // on.
            if (callback != null && sensorEvent.values!=null&&sensorEvent.values.length>2) {
                long now=System.currentTimeMillis();
                // throttle delivery to at most one event per 200 ms
                if(now-lastEventTime>200){
                    lastEventTime = now;
                    callback.onSensorEvent(sensorEvent);
                }

            }
        }

        private void bindCallback(){
            this.callback=getCallback();
        }

        private void unbindCallback(){
            this.callback=null;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {
            ;
        }
    }

}
