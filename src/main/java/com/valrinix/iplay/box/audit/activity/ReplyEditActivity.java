package com.valrinix.iplay.box.audit.activity;

import com.bytedance.bdtracker.BaseAuditActivity;
import kotlin.Metadata;

/**
 * Declares no members; all behaviour comes from the superclass c.
 */
@Metadata
public final class ReplyEditActivity extends BaseAuditActivity {
}
