/*
 * Sets the presenter on a QuickShearFragment through Dagger. The injector wraps a presenter
 * Provider and hands the instance it supplies to the base MVP fragment's injector, which assigns
 * mPresenter.
 */
package com.jalvivan.accountant.ui.fragment;

import com.jalvivan.accountant.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.accountant.ui.fragment.presenter.CutTheHitFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickShearFragment_MembersInjector implements MembersInjector<QuickShearFragment> {
  private final Provider<CutTheHitFragmentPresenter> mPresenterProvider;

  public QuickShearFragment_MembersInjector(Provider<CutTheHitFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuickShearFragment> create(
      Provider<CutTheHitFragmentPresenter> mPresenterProvider) {
    return new QuickShearFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QuickShearFragment instance) {
    // The provider is asked again on every injection, so its scope decides whether fragments share
    // one presenter.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
