/*
 * Mutable holder for one tab record: a name, price, reward id, state and tag, read and written
 * through final accessors.
 */
package com.valrinix.iplay.box.bean;

import kotlin.jvm.internal.Intrinsics;


public class BaseDetailTab {
    /**
     * The two String fields start empty and their setters reject null through Intrinsics, though
     * the public fields can still be assigned directly.
     */
    public String name = "";

    /**
     * price, rewardId and state default to 0, and their setters accept any value.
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

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setPrice(double price) {
        this.price = price;
    }

    public final void setRewardId(int rewardId) {
        this.rewardId = rewardId;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final void setTag(String tag) {
        Intrinsics.checkNotNullParameter(tag, "<set-?>");
        this.tag = tag;
    }
}
