package com.bytedance.bdtracker;

/**
 * One segment (part) of a MessageStore record.
 */
public class RecordSegment {
}
