/*
 * Adds nothing to BaseEvent; only its class sets it apart.
 */
package com.midato.asmr.event;

public class TimeOutEvent extends BaseEvent {
}
