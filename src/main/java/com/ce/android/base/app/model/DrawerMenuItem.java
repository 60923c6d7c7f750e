package com.ce.android.base.app.model;

/**
 * One entry of the home screen's menu: which screen it opens and the title it shows. The brand
 * lists them, in order, in getDrawerMenuItems.
 */
public class DrawerMenuItem {

    /**
     * The screens the menu can open.
     */
    public enum MenuItemType {
        SCAN_TO_PAY,
        LOYALTY_MILESTONES,
        OFFERS_AND_MESSAGES,
        CHECK_IN_CODE,
        GIFT_CARD,
        ORDER,
        ACCOUNT
    }

    private final MenuItemType type;
    /** A string resource id. */
    private final int titleResId;

    public DrawerMenuItem(MenuItemType type, int titleResId) {
        this.type = type;
        this.titleResId = titleResId;
    }

    public MenuItemType getType() {
        return type;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
