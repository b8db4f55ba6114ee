package com.midato.asmr.event;

/**
 * <pre>
 *     desc   : 反馈
 * </pre>
 */
public class FeedBackEvent extends BaseEvent {
}
