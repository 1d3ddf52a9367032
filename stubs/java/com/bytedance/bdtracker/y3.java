// Stand-in for the splash-ad SDK's callback (not served): the screen overrides what it needs.
// a: ad finished, c: ad clicked (go on when the screen comes back), d: ad skipped, e: no ad.
package com.bytedance.bdtracker;

public class y3 {
    public void a() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
