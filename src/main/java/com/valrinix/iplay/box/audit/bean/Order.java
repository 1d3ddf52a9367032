/*
 * Holds the fixed tab labels, title and empty-list text for an order list: type 0 gives the
 * published-orders view, and any other value gives the accepted-orders view. All fields are final
 * and set once in the constructor.
 */
package com.valrinix.iplay.box.audit.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;


public final class Order {

    public final String tab1Text;

    public final String tab2Text;

    public final String tab3Text;

    public final String title;

    public final String emptyText;

    public final int type;

    public final String getTab1Text() {
        return tab1Text;
    }

    public final String getTab2Text() {
        return tab2Text;
    }

    public final String getTab3Text() {
        return tab3Text;
    }

    public final String getTitle() {
        return title;
    }

    public final String getEmptyText() {
        return emptyText;
    }

    public final int getType() {
        return type;
    }

    public Order(int type) {
        this.type = type;
        if (type == 0) {
            this.tab1Text = "待接单";
            this.tab2Text = "进行中";
            this.tab3Text = "待验收";
            this.title = "我发布的";
            this.emptyText = "您还没有发布订单哦";
        } else {
            this.tab1Text = "进行中";
            this.tab2Text = "待验收";
            this.tab3Text = "订单异常";
            this.title = "我接单的";
            this.emptyText = "您还没有接手订单哦";
        }
    }

    public Order(int type, int mask, DefaultConstructorMarker marker) {
        // Bit 0 of mask replaces type with 0, so Order() yields the published view, as does
        // Order(1, 1, null), while Order(1, 0, null) yields the accepted view.
        this((mask & 1) != 0 ? 0 : type);
    }

    public Order() {
        this(0,1,null);
    }
}
