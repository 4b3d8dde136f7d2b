package com.jalvivan.accountant.ui.fragment.presenter;

import dagger.internal.Factory;

/**
 * Shared stateless factory, in Dagger's generated style. Both get and newHomeFragmentPreserter return a fresh
 * HomeFragmentPreserter each time.
 */
public final class HomeFragmentPreserter_Factory implements Factory<HomeFragmentPreserter> {
  private static final HomeFragmentPreserter_Factory INSTANCE = new HomeFragmentPreserter_Factory();

  @Override
  public HomeFragmentPreserter get() {
    return new HomeFragmentPreserter();
  }

  public static HomeFragmentPreserter_Factory create() {
    return INSTANCE;
  }

  public static HomeFragmentPreserter newHomeFragmentPreserter() {
    return new HomeFragmentPreserter();
  }
}
