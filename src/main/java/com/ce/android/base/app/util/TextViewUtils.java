package com.ce.android.base.app.util;

/**
 * The kinds of text the app styles. CommonUtils.setTextViewStyle gives each kind the font the
 * brand configures for it.
 */
public class TextViewUtils {

    public enum TextViewTypes {
        ACTION_BAR,
        TITLE,
        LABELS,
        SHORT_DESCRIPTION,
        BUTTON,
        EDIT_TEXT,
        TAB_NAVIGATION,
        NAVIGATION_DRAWER_HEADER,
        LOYALTY_CARD_ID_TITLE,
        LOYALTY_BOTTOM_SHEET,
        GIFT_CARD_LABEL,
        GIFT_CARD_EDIT,
        GROUP_ITEM_TITLE,
        MESSAGE_RECIVED_TIME,
        MESSAGE_SHORT_DESCRIPTION,
        APPLY_AVAILABLE_OFFERS_TEXT_VIEW
    }
}
