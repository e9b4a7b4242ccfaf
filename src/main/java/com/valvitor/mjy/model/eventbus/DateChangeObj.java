/*
 * EventBus payload that carries a type number and a start and end time, both as strings.
 */
package com.valvitor.mjy.model.eventbus;

public class DateChangeObj {
    public int type;
    public String startTime;
    public String endTime;

    public DateChangeObj(int type, String startTime, String endTime) {
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
