package com.bytedance.bdtracker;

/**
 * Second-level base of the game-list screens; adds nothing to n0.
 */
public class c extends n0 {
}
