package com.ce.android.base.app.activity;

import com.dravivia.sdk.data.jackson.mobilelist.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart screen. Analytics read what it records: whether the last added item came from the
 * recommendations, and the items currently recommended.
 */
public class ViewOrderCart extends RootActivity {

    public static boolean IS_RECOMMEND_ITEM_ADDED = false;

    public static List<Item> RECOMMENDATION_ITEMS = new ArrayList<>();
}
