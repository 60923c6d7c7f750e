/*
 * Hosts a single fragment named by class in the intent. On first creation it is built through the
 * fragment manager's factory, given every intent extra as arguments and placed in the container. A
 * SIGN_IN request from a hosted BaseFragment replaces it with SignInFragment. The up arrow acts as
 * back.
 */
package com.ce.android.base.app.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ce.android.base.app.R;
import com.ce.android.base.app.fragment.BaseFragment;
import com.ce.android.base.app.fragment.SignInFragment;

/**
 * Hosts one fragment full screen under the action bar. The fragment's class name comes in the
 * extra EXTRA_FRAGMENT_CLASS_NAME, and all the intent's extras become its arguments.
 */
public class FragmentHostActivity extends RootActivity implements BaseFragment.BaseFragmentStatusListener {

    public static final String EXTRA_FRAGMENT_CLASS_NAME = "fragment_class_name";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // After recreation the fragment manager restores the fragment itself.
        String fragmentClassName = getIntent().getStringExtra(EXTRA_FRAGMENT_CLASS_NAME);
        if (savedInstanceState == null && fragmentClassName != null) {
            // Going through the fragment factory builds the class by name, so the named fragment
            // must be one the factory can instantiate.
            Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), fragmentClassName);
            // The arguments also include EXTRA_FRAGMENT_CLASS_NAME itself, since every extra is
            // copied.
            fragment.setArguments(getIntent().getExtras());
            loadFragment(fragment);
        }
    }

    public void setActionBarTitle(CharSequence title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void requestLoadFragment(BaseFragment.LinkType linkType) {
        // Other link types are ignored.
        if (linkType == BaseFragment.LinkType.SIGN_IN) {
            loadFragment(new SignInFragment());
        }
    }

    private void loadFragment(Fragment fragment) {
        // Replace is used without a back stack entry, so back leaves the activity rather than
        // returning to an earlier fragment. commitAllowingStateLoss still commits after state has
        // been saved, at the risk of that change not being restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_host_container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up runs the same path as the back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
