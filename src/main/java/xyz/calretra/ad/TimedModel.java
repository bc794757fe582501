/*
 * Timed record holding string data and a serial id fixed at construction, where -1 marks an unset
 * start or end. Setting a new start clears the end, and getDuration is 0 until both are set.
 */
package xyz.calretra.ad;

import xyz.calretra.common.v2.model.IDeepCopyModel;
import xyz.calretra.common.v2.tool.str.SerialUtil;

public class TimedModel implements IDeepCopyModel{
    private long startTime = -1;
    private long endTime = -1;
    private String data;
    private final String serialId;
    public TimedModel() {
        this.serialId= SerialUtil.generateStartSerialID();
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
        // Clearing the end stops a restarted timing from pairing a new start with the old end.
        this.endTime=-1;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getData() {
        return data;
    }

    public long getDuration(){
        if(startTime==-1||endTime==-1){
            return 0;
        }
        // For example, start 1000 and end 1350 give 350.
        return endTime-startTime;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public TimedModel deepCopy() {
        return new TimedModel(this);
    }

    public long getEndTime() {
        return endTime;
    }



    /**
     * The copy keeps the same serial id, so the original and the copy share one identity.
     */
    private TimedModel(TimedModel timedModel) {
        this.serialId= timedModel.serialId;
        this.startTime=timedModel.getStartTime();
        this.endTime=timedModel.getEndTime();
        this.data=timedModel.getData();
    }


}
