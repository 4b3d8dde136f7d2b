package com.jalvivan.accountant.ui.fragment.presenter;

import dagger.internal.Factory;

/**
 * Shared stateless factory, in Dagger's generated style. Both get and newCutTheHitFragmentPresenter return a fresh
 * CutTheHitFragmentPresenter each time.
 */
public final class CutTheHitFragmentPresenter_Factory implements Factory<CutTheHitFragmentPresenter> {
  private static final CutTheHitFragmentPresenter_Factory INSTANCE = new CutTheHitFragmentPresenter_Factory();

  @Override
  public CutTheHitFragmentPresenter get() {
    return new CutTheHitFragmentPresenter();
  }

  public static CutTheHitFragmentPresenter_Factory create() {
    return INSTANCE;
  }

  public static CutTheHitFragmentPresenter newCutTheHitFragmentPresenter() {
    return new CutTheHitFragmentPresenter();
  }
}
