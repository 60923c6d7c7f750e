package com.ce.android.base.app.util;

/**
 * Lets a fragment receive its host activity's window focus changes (Activity.onWindowFocusChanged
 * has no fragment counterpart).
 */
public interface IOnFocusListenable {
    void onWindowFocusChanged(boolean hasFocus);
}
