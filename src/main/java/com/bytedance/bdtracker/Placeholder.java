/*
 * An empty interface with no methods, used only as a type.
 */
package com.bytedance.bdtracker;

public interface Placeholder {

}
