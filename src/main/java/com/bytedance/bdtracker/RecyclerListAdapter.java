package com.bytedance.bdtracker;

/**
 * The base BaseAdapter extends; it declares nothing anyone calls.
 */
public class RecyclerListAdapter {
}
