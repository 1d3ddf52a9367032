/*
 * Drives the order screens through Robolectric-built activities, clicking views by id and reading
 * toasts, view text and the intents each page starts. IBXFragActivity is hosted with a frag extra,
 * and sometimes a type extra, so checks assert the next started intent's frag number and then host
 * that intent to follow the flow. The main looper is idled after most actions so that posted work
 * lands before the asserts. The payment-password flag in SpUtils and the user in UserStore are
 * shared state the tests set to reach other branches.
 */
package com.bytedance.bdtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.valrinix.iplay.box.R;
import com.valrinix.iplay.box.audit.AuditMainActivity;
import com.valrinix.iplay.box.audit.activity.IBXFragActivity;
import com.valrinix.iplay.box.bean.UserInfo;
import com.valrinix.iplay.box.bean.UserInfoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The order pages: the order tab, payment password, publish form and chooser, my orders, money form. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    static void idle() {
        // Runs every task queued on the paused main looper, so posted UI updates land before the
        // next assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static IBXFragActivity host(int frag, Intent from) {
        // A given intent wins and frag is then ignored; otherwise a new intent carries only the
        // frag extra.
        Intent intent = from != null ? from : new Intent(RuntimeEnvironment.getApplication(), IBXFragActivity.class).putExtra("frag", frag);
        // setup takes the activity through create, start and resume.
        IBXFragActivity activity = Robolectric.buildActivity(IBXFragActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static IBXFragActivity host(int frag, int type) {
        // Passes 0 for frag because the built intent already carries frag and type.
        return host(0, new Intent(RuntimeEnvironment.getApplication(), IBXFragActivity.class).putExtra("frag", frag).putExtra("type", type));
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static AuditMainActivity orderTab() {
        AuditMainActivity main = Robolectric.buildActivity(AuditMainActivity.class).setup().get();
        idle();
        // Switches to the order tab, and the idle below lets the switch settle.
        main.findViewById(R.id.tvOrder).performClick();
        idle();
        return main;
    }

    @Test
    public void theOrderTabAsksForThePaymentPasswordFirst() {
        AuditMainActivity main = orderTab();
        main.findViewById(R.id.btnNow).performClick();
        idle();
        // The order tab is the second entry in the main fragment's list.
        PwdSetFragment tab = (PwdSetFragment) main.fragment.fragments.get(1);
        PwdSetDialog dialog = (PwdSetDialog) tab.getChildFragmentManager().findFragmentByTag("pwdSet");
        assertTrue(dialog.getDialog().isShowing());
        ((AlertDialog) dialog.getDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("frag", 0));
        // With the flag set, the same button skips the dialog and opens the publish form, frag 13,
        // directly.
        SpUtils.putBoolean("SP_KEY_PWD_SET", true);
        main.findViewById(R.id.btnNow).performClick();
        assertEquals(13, shadowOf(main).getNextStartedActivity().getIntExtra("frag", 0));
    }

    @Test
    public void theCodeCountsDownAndTheFormIsCheckedFieldByField() throws Exception {
        IBXFragActivity page = host(1, null);
        page.findViewById(R.id.tvSubmit).performClick();
        // A submit before any code was requested is refused first.
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        type(page, R.id.etPhoneNo, "13800138000");
        TextView getCode = page.findViewById(R.id.tvYZM);
        getCode.performClick();
        // The loop sleeps in real time and advances the looper 100 ms per pass, up to 100 passes,
        // until the label shows seconds left.
        for (int i = 0; i < 100 && !text(page, R.id.tvYZM).endsWith("s"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(text(page, R.id.tvYZM), text(page, R.id.tvYZM).matches("\\d+s"));
        // While counting down, the button is disabled and greyed.
        assertFalse(getCode.isClickable());
        assertEquals(page.getResources().getColor(R.color.c7E85A6), getCode.getCurrentTextColor());
        // After 61 seconds the label invites a retry and the button is enabled again with its
        // normal color.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", text(page, R.id.tvYZM));
        assertTrue(getCode.isClickable());
        assertEquals(page.getResources().getColor(R.color.c19C188), getCode.getCurrentTextColor());

        // Each row is phone, code, password, confirmation and expected toast, and each row fixes
        // one more field, so the toast names the first field still wrong. "12345 " has six
        // characters but is still refused as a code.
        String[][] steps = {
            {"", "", "", "", "请输入手机号"}, {"1380013800", "", "", "", "请输入正确的手机号"},
            {"13800138000", "", "", "", "请输入验证码"}, {"13800138000", "12345 ", "", "", "请输入正确的验证码"},
            {"13800138000", "123456", "", "", "请输入支付密码"}, {"13800138000", "123456", "12345", "", "请输入正确的支付密码"},
            {"13800138000", "123456", "123456", "", "请再次输入支付密码"}, {"13800138000", "123456", "123456", "12345", "请输入正确的确认密码"},
            {"13800138000", "123456", "123456", "654321", "密码不一致"}};
        for (String[] step : steps) {
            type(page, R.id.etPhoneNo, step[0]);
            type(page, R.id.etYZM, step[1]);
            type(page, R.id.etGamePwd, step[2]);
            type(page, R.id.etPwdConfirm, step[3]);
            page.findViewById(R.id.tvSubmit).performClick();
            assertEquals(step[4], ShadowToast.getTextOfLatestToast());
            // A refused submit keeps the page open.
            assertFalse(page.isFinishing());
        }
        // The last row's fields stay; only the confirmation is changed to match.
        type(page, R.id.etPwdConfirm, "123456");
        page.findViewById(R.id.tvSubmit).performClick();
        assertEquals("设置支付密码成功", ShadowToast.getTextOfLatestToast());
        // Success stores the password flag and closes the page.
        assertTrue(SpUtils.getBoolean("SP_KEY_PWD_SET"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void closingThePasswordPageOpensThePublishForm() {
        IBXFragActivity page = host(1, null);
        page.findViewById(R.id.btnClose).performClick();
        // Closing without setting a password still leads on to the publish form.
        assertEquals(13, shadowOf(page).getNextStartedActivity().getIntExtra("frag", 0));
        assertTrue(page.isFinishing());
    }

    /** Opens the chooser the form asks for and picks the row showing text there. */
    static void choose(IBXFragActivity form, int field, int type, String text) {
        form.findViewById(field).performClick();
        Intent asked = shadowOf(form).getNextStartedActivity();
        // The chooser is frag 17, and the type extra selects which list it shows.
        assertEquals(17, asked.getIntExtra("frag", 0));
        assertEquals(type, asked.getIntExtra("type", -1));
        IBXFragActivity chooser = host(0, asked);
        ListView list = chooser.findViewById(R.id.lvChoose);
        // The list needs a measure and layout pass to create row views for getChildAt and
        // performItemClick.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        // Picking a row closes the chooser.
        assertTrue(chooser.isFinishing());
        // Idling lets the chosen text reach the form.
        idle();
    }

    @Test
    public void thePublishFormTakesTheChoicesAndChecksEveryField() {
        IBXFragActivity form = host(13, null);
        form.findViewById(R.id.tvPubilsh).performClick();
        // With nothing filled, the game name is the first field checked.
        assertEquals("游戏名称不能为空", ShadowToast.getTextOfLatestToast());
        choose(form, R.id.etGameName, 0, "英雄联盟");
        choose(form, R.id.etGameServer, 1, "安卓QQ");
        // Types 0, 1 and 2 are the game, server and order-type lists.
        choose(form, R.id.etOrderType, 2, "陪玩订单");
        assertEquals("英雄联盟", text(form, R.id.etGameName));
        assertEquals("安卓QQ", text(form, R.id.etGameServer));
        assertEquals("陪玩订单", text(form, R.id.etOrderType));
        form.findViewById(R.id.tvPubilsh).performClick();
        // With the choices made, the order amount is the next required field.
        assertEquals("订单金额不能为空", ShadowToast.getTextOfLatestToast());
        int[] fields = {R.id.etOrderAmt, R.id.etDeposit, R.id.etGuarantee, R.id.etTimeLimit, R.id.etOrderTitle,
            R.id.etAccount, R.id.etPassword, R.id.etRoleName, R.id.etContact};
        String[] values = {"100", "10", "10", "24", "陪玩五局", "player01", "secret", "小明", "13800138000"};
        for (int i = 0; i < fields.length; i++) {
            type(form, fields[i], values[i]);
        }
        // Rows are amount, deposit, guarantee, time limit and expected toast. Amount 5 is under
        // the minimum of 10, and 100001 passes the 100,000 cap on amount or guarantee. Deposit 0
        // is under 1, and time limits 241 and 0 lie outside 1 to 240.
        String[][] wrong = {
            {"5", "10", "10", "24", "订单最小金额为10元"}, {"100001", "10", "10", "24", "订单、保证金最大金额为100,000元"},
            {"100", "0", "10", "24", "保证金最小金额为1元"}, {"100", "10", "100001", "24", "订单、保证金最大金额为100,000元"},
            {"100", "10", "10", "241", "代练时限为1-240小时"}, {"100", "10", "10", "0", "代练时限为1-240小时"}};
        for (String[] step : wrong) {
            type(form, R.id.etOrderAmt, step[0]);
            type(form, R.id.etDeposit, step[1]);
            type(form, R.id.etGuarantee, step[2]);
            type(form, R.id.etTimeLimit, step[3]);
            form.findViewById(R.id.tvPubilsh).performClick();
            assertEquals(step[4], ShadowToast.getTextOfLatestToast());
        }
        // Clearing the toasts makes the next read show only what this click produced.
        ShadowToast.reset();
        // A fractional time limit is not accepted, though it lies inside 1 to 240.
        type(form, R.id.etTimeLimit, "1.5");
        form.findViewById(R.id.tvPubilsh).performClick();
        assertNotEquals("订单发布成功，请等待审核后展示", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // 240 is accepted, so the upper bound is inclusive.
        type(form, R.id.etTimeLimit, "240");
        form.findViewById(R.id.tvPubilsh).performClick();
        assertEquals("订单发布成功，请等待审核后展示", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void myOrdersShowTheirCaptionsAndKeepTabsAndPagesInStep() {
        // Frag 2 with type 0 is the list of published orders.
        IBXFragActivity published = host(2, 0);
        assertEquals("我发布的", text(published, R.id.tvTitle));
        assertEquals("待接单", text(published, R.id.rb2));
        assertEquals("进行中", text(published, R.id.rb3));
        assertEquals("待验收", text(published, R.id.rb4));
        ViewPager pager = published.findViewById(R.id.vp);
        // Tabs and pages move together: the third tab selects page 2, and setting page 3 checks
        // the fourth tab.
        published.findViewById(R.id.rb3).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(3);
        assertTrue(((RadioButton) published.findViewById(R.id.rb4)).isChecked());
        // The first attached page is empty and shows the published-orders empty text.
        assertEquals("您还没有发布订单哦", ((TextView) pager.getChildAt(0).findViewById(R.id.empty_text)).getText().toString());
        pager.getChildAt(0).findViewById(R.id.tvPublish1).performClick();
        // Its publish button shows its caption as a toast.
        assertEquals("立即发布", ShadowToast.getTextOfLatestToast());
        // Frag 3 with type 1 is the accepted-orders list, whose fourth tab and empty text differ.
        IBXFragActivity accepted = host(3, 1);
        assertEquals("我接单的", text(accepted, R.id.tvTitle));
        assertEquals("订单异常", text(accepted, R.id.rb4));
        pager = accepted.findViewById(R.id.vp);
        assertEquals("您还没有接手订单哦", ((TextView) pager.getChildAt(0).findViewById(R.id.empty_text)).getText().toString());
    }

    @Test
    public void theMineTabAndTheMoneyForms() {
        // Amounts are in cents, so 1234 shows as 12.34 with two decimals.
        UserInfoData data = new UserInfoData("10086", "", "13800138000", "");
        data.setCheckmoney(1234);
        // Stores the user that the mine tab reads.
        UserStore.Companion.setUser(new UserInfo(data));
        AuditMainActivity main = Robolectric.buildActivity(AuditMainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.tvMine).performClick();
        idle();
        assertEquals("13800138000", text(main, R.id.tvNickName));
        assertEquals("12.34", text(main, R.id.tvAvailableAmt));
        // Adding 100 cents updates the label once the looper runs, so the tab follows changes to
        // the data.
        data.addMoney(100);
        idle();
        assertEquals("13.34", text(main, R.id.tvAvailableAmt));
        main.findViewById(R.id.tvWithdraw).performClick();
        Intent withdraw = shadowOf(main).getNextStartedActivity();
        // Withdraw opens frag 4.
        assertEquals(4, withdraw.getIntExtra("frag", 0));

        IBXFragActivity form = host(0, withdraw);
        assertEquals("提现", text(form, R.id.tvTitle));
        assertEquals("提现金额", text(form, R.id.tvAmt));
        assertEquals("请输入提现金额", ((EditText) form.findViewById(R.id.etMoney)).getHint().toString());
        // The withdraw form shows the available balance and a visible right-hand view.
        assertEquals("可提现金额13.34元", text(form, R.id.tvLeftText));
        assertEquals(View.VISIBLE, form.findViewById(R.id.tvRight).getVisibility());
        // Recharge opens the same money form with recharge labels, a minimum-amount note in place
        // of the balance, and the right-hand view hidden.
        main.findViewById(R.id.tvRecharge).performClick();
        form = host(0, shadowOf(main).getNextStartedActivity());
        assertEquals("充值金额", text(form, R.id.tvAmt));
        assertEquals("请输入充值金额", ((EditText) form.findViewById(R.id.etMoney)).getHint().toString());
        assertEquals("充值金额需大于10元", text(form, R.id.tvLeftText));
        assertEquals(View.INVISIBLE, form.findViewById(R.id.tvRight).getVisibility());
    }
}
