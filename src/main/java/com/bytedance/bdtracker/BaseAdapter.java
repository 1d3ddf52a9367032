/*
 * Plain subclass of RecyclerListAdapter that adds no behaviour of its own.
 */
package com.bytedance.bdtracker;

public class BaseAdapter extends RecyclerListAdapter {
}
