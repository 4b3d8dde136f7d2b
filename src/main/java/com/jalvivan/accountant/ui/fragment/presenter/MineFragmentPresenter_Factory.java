package com.jalvivan.accountant.ui.fragment.presenter;

import dagger.internal.Factory;

/**
 * Shared stateless factory, in Dagger's generated style. Both get and newMineFragmentPresenter return a fresh
 * MineFragmentPresenter each time.
 */
public final class MineFragmentPresenter_Factory implements Factory<MineFragmentPresenter> {
  private static final MineFragmentPresenter_Factory INSTANCE = new MineFragmentPresenter_Factory();

  @Override
  public MineFragmentPresenter get() {
    return new MineFragmentPresenter();
  }

  public static MineFragmentPresenter_Factory create() {
    return INSTANCE;
  }

  public static MineFragmentPresenter newMineFragmentPresenter() {
    return new MineFragmentPresenter();
  }
}
