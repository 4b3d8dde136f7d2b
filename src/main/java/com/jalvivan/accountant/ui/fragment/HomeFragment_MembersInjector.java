/*
 * Injects HomeFragment's presenter. injectMembers takes a HomeFragmentPreserter from the provider
 * and passes it to the base fragment's injector. The static create method and the constructor give
 * the same result.
 */
package com.jalvivan.accountant.ui.fragment;

import com.jalvivan.accountant.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.accountant.ui.fragment.presenter.HomeFragmentPreserter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomeFragmentPreserter> mPresenterProvider;

  public HomeFragment_MembersInjector(Provider<HomeFragmentPreserter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomeFragmentPreserter> mPresenterProvider) {
    return new HomeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // A new get() is made each time this fragment is injected.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
