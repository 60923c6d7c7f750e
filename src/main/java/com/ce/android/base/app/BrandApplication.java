package com.ce.android.base.app;

import com.ce.android.base.app.util.brand.AppBrandProperties;

/**
 * The application class of this app: installs its brand before DraviviaAplication starts, because
 * DraviviaAplication.onCreate reads the brand directly.
 */
public class BrandApplication extends DraviviaAplication {

    @Override
    public void onCreate() {
        setBrand(new AppBrandProperties());
        super.onCreate();
    }
}
