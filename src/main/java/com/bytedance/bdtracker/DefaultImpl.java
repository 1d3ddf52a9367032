/*
 * Adds no members to BaseImpl and inherits its behaviour unchanged.
 */
package com.bytedance.bdtracker;

public class DefaultImpl extends BaseImpl {

}
