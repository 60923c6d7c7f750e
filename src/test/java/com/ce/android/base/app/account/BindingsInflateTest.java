/*
 * Inflates seven generated view bindings under the app theme in a single test, so a layout that
 * drops or retypes a view one of these bindings expects makes the test fail with an exception.
 */
package com.ce.android.base.app.account;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.ce.android.base.app.R;
import com.ce.android.base.app.TestApplication;
import com.ce.android.base.app.databinding.ActivitySendGiftCardPaymentBinding;
import com.ce.android.base.app.databinding.CustomizeOrderItemHeaderBinding;
import com.ce.android.base.app.databinding.CustomizeOrderItemMultiSelectionListViewBinding;
import com.ce.android.base.app.databinding.FragmentLoyaltyBinding;
import com.ce.android.base.app.databinding.GroupListLayoutBinding;
import com.ce.android.base.app.databinding.SignUpCardBinding;
import com.ce.android.base.app.databinding.TermsOfUseBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The bindings no screen uses yet inflate their layouts. Each bind throws on a view that
 * is missing or of another type than the binding declares.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class BindingsInflateTest {

    @Test
    public void eachBindingInflatesWithAllItsViews() {
        // The inflater comes from a context wrapped in AppTheme, so theme attributes used by the
        // layouts resolve as they do under that theme.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // Each inflate is called without a parent, and its result is discarded: the test passes
        // when no call throws.
        ActivitySendGiftCardPaymentBinding.inflate(inflater);
        CustomizeOrderItemHeaderBinding.inflate(inflater);
        CustomizeOrderItemMultiSelectionListViewBinding.inflate(inflater);
        FragmentLoyaltyBinding.inflate(inflater);
        GroupListLayoutBinding.inflate(inflater);
        SignUpCardBinding.inflate(inflater);
        TermsOfUseBinding.inflate(inflater);
    }
}
