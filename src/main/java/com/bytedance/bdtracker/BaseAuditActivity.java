package com.bytedance.bdtracker;

/**
 * Second-level base of the game-list screens; adds nothing to BaseActivity.
 */
public class BaseAuditActivity extends BaseActivity {
}
