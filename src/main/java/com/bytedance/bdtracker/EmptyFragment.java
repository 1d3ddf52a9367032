package com.bytedance.bdtracker;

import androidx.fragment.app.Fragment;

/**
 * The page IBXFragActivity hosts for "frag" 0, 6, 7, 12, 15 and 16. Nothing in the app opens those
 * codes or says what they show, so each is an empty page (see README, the IBX codes).
 */
public final class EmptyFragment extends Fragment {
}
