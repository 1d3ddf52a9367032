package com.bytedance.bdtracker;

/**
 * The base DefaultImpl extends; it declares nothing anyone calls.
 */
public class BaseImpl {
}
