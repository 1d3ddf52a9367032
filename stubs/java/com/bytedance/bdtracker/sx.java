// Stand-in for the analytics SDK's configuration (sx, handed to wx.a; not served).
package com.bytedance.bdtracker;

public class sx {
}
