/*
 * Describes a money form in one of two modes chosen by type: 0 gives withdrawal labels and an
 * available-balance line read from the current user info, and any other value gives recharge
 * labels with a fixed minimum-amount line. The constructor fixes every field except
 * etBottomLeftText, which stays settable, and getTheEtBottomLeftText rebuilds that line on each
 * call instead of returning the stored value.
 */
package com.valrinix.iplay.box.audit.bean;

import com.valrinix.iplay.box.BaseApplication;
import com.valrinix.iplay.box.bean.UserInfo;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Money {
    public final String textWord;

    public final String hint;

    public String etBottomLeftText;

    public final int etBottomRightTextVisible;

    public final String btnText;

    public final int noticeVisible;

    public final int type;

    public final String getTextWord() {
        return textWord;
    }

    public final String getHint() {
        return hint;
    }

    public final String getEtBottomLeftText() {
        return etBottomLeftText;
    }

    public final void setEtBottomLeftText(String etBottomLeftText) {
        Intrinsics.checkNotNullParameter(etBottomLeftText, "<set-?>");
        this.etBottomLeftText = etBottomLeftText;
    }

    public final int getEtBottomRightTextVisible() {
        return etBottomRightTextVisible;
    }

    public final String getBtnText() {
        return btnText;
    }

    public final int getNoticeVisible() {
        return noticeVisible;
    }

    public final String getTheEtBottomLeftText() {
        if (this.type != 0) {
            return "充值金额需大于10元";
        }
        UserInfo userInfo = BaseApplication.Companion.loadUserInfo();
        // Reads the user info again on each call, so a balance that changed after construction
        // shows here but not in etBottomLeftText; a missing user or data gives a null amount.
        String moneyMineText = (userInfo == null || userInfo.getData() == null) ? null : userInfo.getData().getMoneyMineText();
        return "可提现金额" + moneyMineText + '元';
    }

    public final int getType() {
        return type;
    }

    public Money(int type) {
        String moneyMineText;
        this.type = type;
        if (type == 0) {
            this.textWord = "提现金额";
            this.hint = "请输入提现金额";
            StringBuilder builder = new StringBuilder();
            UserInfo userInfo = BaseApplication.Companion.loadUserInfo();
            if(userInfo == null || userInfo.getData() == null){
                moneyMineText = null;
            }else {
                moneyMineText = userInfo.getData().getMoneyMineText();
            }
            this.etBottomLeftText = builder.append("可提现金额").append(moneyMineText).append('元').toString();

            // Mode 0 stores 0 in both visibility fields and the recharge branch stores 4; the
            // constructor stores no other values in them.
            this.etBottomRightTextVisible = 0;
            this.btnText = "提现";
            this.noticeVisible = 0;
        } else {
            this.textWord = "充值金额";
            this.hint = "请输入充值金额";
            this.etBottomLeftText = "充值金额需大于10元";
            this.etBottomRightTextVisible = 4;
            this.btnText = "充值";
            this.noticeVisible = 4;
        }
    }

    public Money(int type, int mask, DefaultConstructorMarker marker) {
        // Bit 0 of mask forces the default mode: Money(5, 1, null) becomes type 0 withdrawal,
        // while Money(5, 0, null) keeps 5 and takes the recharge branch.
        this((mask & 1) != 0 ? 0 : type);
    }

    public Money() {
        this(0, 1, null);
    }
}
