package com.valrinix.iplay.box.bean;

import kotlin.jvm.internal.Intrinsics;


public class BaseDetailTab {
    public String name = "";

    /**
     * Binary floating point: 0.1 + 0.2 yields 0.30000000000000004, so shown amounts need rounding.
     */
    public double price;

    public int rewardId;
    public int state;
    public String tag = "";

    public final String getName() {
        return this.name;
    }

    public final double getPrice() {
        return this.price;
    }

    public final int getRewardId() {
        return this.rewardId;
    }

    public final int getState() {
        return this.state;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.name = str;
    }

    public final void setPrice(double d) {
        this.price = d;
    }

    public final void setRewardId(int i) {
        this.rewardId = i;
    }

    public final void setState(int i) {
        this.state = i;
    }

    public final void setTag(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.tag = str;
    }
}
