package com.bytedance.bdtracker;

/**
 * Labels attached to a tracker event.
 */
public class EventLabels {
}
