/*
 * Carries one event-bus message: a string key in what plus three untyped payload slots that
 * subscribers read.
 */
package com.valrinix.iplay.box.bean.eventbusmsg;

public class MessageEvent {

    public String what;
    public Object obj;
    public Object obj1;
    public Object obj2;

    public MessageEvent(String what) {
        this.what = what;
    }
}
