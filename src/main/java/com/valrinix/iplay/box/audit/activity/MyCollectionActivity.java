package com.valrinix.iplay.box.audit.activity;

import com.bytedance.bdtracker.BaseAuditActivity;

/**
 * Declares no members; all behaviour comes from the superclass BaseAuditActivity.
 */
public final class MyCollectionActivity extends BaseAuditActivity {
}
