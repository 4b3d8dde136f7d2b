/*
 * Dagger factory with no dependencies: create returns the single INSTANCE, while get and
 * newVipPresenter each construct a new VipPresenter.
 */
package com.jalvivan.accountant.ui.activity.presenter;

import dagger.internal.Factory;

public final class VipPresenter_Factory implements Factory<VipPresenter> {
  private static final VipPresenter_Factory INSTANCE = new VipPresenter_Factory();

  @Override
  public VipPresenter get() {
    return new VipPresenter();
  }

  public static VipPresenter_Factory create() {
    return INSTANCE;
  }

  public static VipPresenter newVipPresenter() {
    return new VipPresenter();
  }
}
