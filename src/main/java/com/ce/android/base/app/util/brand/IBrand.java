package com.ce.android.base.app.util.brand;

/**
 * Holder of the app's brand. getBrand gives the brand as the app should use it (with the server
 * config laid over it); setBrand installs the app's own brand.
 */
public interface IBrand {

    IBrandProperties getBrand();

    void setBrand(IBrandProperties brand);
}
