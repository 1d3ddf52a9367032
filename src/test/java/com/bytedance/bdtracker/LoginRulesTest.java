/*
 * Checks two login rules under Robolectric. The mobile check accepts only a run of exactly eleven
 * digits. The click guard flags a repeat click as fast only inside a short window, and the shadow
 * system clock moves time only when the test advances it.
 */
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
        assertTrue(PhoneValidator.Companion.isMobile("13800138000"));
        assertFalse(PhoneValidator.Companion.isMobile("1380013800"));
        assertFalse(PhoneValidator.Companion.isMobile("138001380000"));
        assertFalse(PhoneValidator.Companion.isMobile("1380013800a"));
        // A leading space is rejected, so the input is not trimmed before the check.
        assertFalse(PhoneValidator.Companion.isMobile(" 13800138000"));
        assertFalse(PhoneValidator.Companion.isMobile(""));
    }

    @Test
    public void clickGuardDropsRepeatsWithinHalfASecond() {
        View button = new View(RuntimeEnvironment.getApplication());
        button.setId(1);
        View other = new View(RuntimeEnvironment.getApplication());
        other.setId(2);
        // The first click passes and an immediate second click is flagged.
        assertFalse(AppUtils.isFastClick(button));
        assertTrue(AppUtils.isFastClick(button));
        ShadowSystemClock.advanceBy(Duration.ofMillis(499));
        assertTrue(AppUtils.isFastClick(button));
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        // By now 999 ms have passed since the first accepted click and 500 ms since the last
        // flagged one, so the click is accepted again.
        assertFalse(AppUtils.isFastClick(button));
        // Clicking another view and then the first view again at the same instant both pass, so
        // the guard follows only the last clicked view's id.
        assertFalse(AppUtils.isFastClick(other));
        assertFalse(AppUtils.isFastClick(button));
    }
}
