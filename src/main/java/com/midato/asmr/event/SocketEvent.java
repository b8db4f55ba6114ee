package com.midato.asmr.event;

/**
 * Socket connection changes, and the sleep timer's start.
 */
public class SocketEvent {

    public enum TYPE {
        SOCKET_CONNECTED,
        SOCKET_DISCONNECTED,
        TIMING_START
    }

    /**
     * Public and mutable: EventBus hands the same object to every subscriber, so a change by one
     * is seen by the rest.
     */
    public TYPE type;

    public SocketEvent(TYPE type) {
        this.type = type;
    }
}
