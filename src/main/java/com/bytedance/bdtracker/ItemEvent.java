package com.bytedance.bdtracker;

/**
 * The item a tracker event is about.
 */
public class ItemEvent {
}
