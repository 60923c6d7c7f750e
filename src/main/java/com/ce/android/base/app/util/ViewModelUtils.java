package com.ce.android.base.app.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Obtains view models through a caller-supplied factory, so that view models whose constructors
 * take arguments can be created.
 */
public class ViewModelUtils {

    /**
     * Returns the owner's instance of the class, creating it with the factory the first time. The
     * instance lives as long as the owner's ViewModelStore (an activity across rotation, a
     * fragment until it is destroyed for good).
     */
    @NonNull
    public static <T extends ViewModel> T viewModel(@NonNull ViewModelStoreOwner owner, @NonNull Class<T> modelClass, @NonNull ViewModelProvider.Factory factory) {
        return new ViewModelProvider(owner, factory).get(modelClass);
    }
}
