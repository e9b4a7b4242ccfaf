/*
 * An EventBus message made of an Event kind and an optional payload. Both fields are final, and
 * the payload is null when the one-argument constructor is used.
 */
package com.valvitor.mjy.model.eventbus;

public class EventMessage {
    private final Event event;
    private final Object data;

    public EventMessage(Event event) {
        this(event, null);
    }

    public EventMessage(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}
