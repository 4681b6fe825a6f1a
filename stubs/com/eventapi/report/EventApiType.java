package com.eventapi.report;

/**
 * Replacement for the event API's names, for reports to an analytics server that can't be had
 * here: the kinds of ad and flow, then the events.
 */
public class EventApiType {
    public static final String adInters = "adInters";
    public static final String adNativeInters = "adNativeInters";
    public static final String adLoad = "adLoad";
    public static final String adCache = "adCache";

    public static final String adLoadEvent = "adLoadEvent";
    public static final String adLoadSuccessEvent = "adLoadSuccessEvent";
    public static final String adShowEvent = "adShowEvent";
    public static final String adClickEvent = "adClickEvent";
}
