package com.bytedance.bdtracker;

import androidx.fragment.app.Fragment;

/**
 * The page IBXFragActivity hosts for "frag" 12. Nothing in the app opens that code or says what it
 * shows, so it is an empty page (see README, the IBX codes).
 */
public final class u extends Fragment {
}
