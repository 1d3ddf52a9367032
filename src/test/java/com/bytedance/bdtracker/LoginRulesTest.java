package com.bytedance.bdtracker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The rules the login screens rest on: the phone check and the click guard. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    @Test
    public void phoneCheckWantsElevenDigits() {
        assertTrue(x2.a.a("13800138000"));
        assertFalse(x2.a.a("1380013800"));
        assertFalse(x2.a.a("138001380000"));
        assertFalse(x2.a.a("1380013800a"));
        assertFalse(x2.a.a(" 13800138000"));
        assertFalse(x2.a.a(""));
    }

    @Test
    public void clickGuardDropsRepeatsWithinHalfASecond() {
        View button = new View(RuntimeEnvironment.getApplication());
        button.setId(1);
        View other = new View(RuntimeEnvironment.getApplication());
        other.setId(2);
        assertFalse(q3.a(button));
        assertTrue(q3.a(button));
        ShadowSystemClock.advanceBy(Duration.ofMillis(499));
        assertTrue(q3.a(button));
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        assertFalse(q3.a(button));
        assertFalse(q3.a(other));
        assertFalse(q3.a(button));
    }
}
