package com.valrinix.iplay.box.audit.activity;

import com.bytedance.bdtracker.c;
import com.bytedance.bdtracker.d50;

/**
 * Declares no members; all behaviour comes from the superclass c.
 */
@d50
public final class ReplyEditActivity extends c {
}
