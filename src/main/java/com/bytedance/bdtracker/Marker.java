/*
 * Declares no members, so implementing it only tags a type.
 */
package com.bytedance.bdtracker;

public interface Marker {

}
