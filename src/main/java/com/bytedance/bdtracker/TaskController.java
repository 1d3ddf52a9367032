package com.bytedance.bdtracker;

/**
 * Controls how a task action is carried out.
 */
public class TaskController {
}
