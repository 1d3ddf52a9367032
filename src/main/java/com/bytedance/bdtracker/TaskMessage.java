package com.bytedance.bdtracker;

/**
 * A message about a download task: the reason of a failure or retry, or a progress note.
 */
public class TaskMessage {
}
