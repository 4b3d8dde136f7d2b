/*
 * Dagger member injector for CutTheHitFragment. injectMembers takes a presenter from the provider
 * on each call and stores it into the fragment's mPresenter through
 * BaseMvpFragment_MembersInjector. Whether each call yields a new presenter depends on the
 * provider given to create.
 */
package com.jalvivan.accountant.ui.fragment;

import com.jalvivan.accountant.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.accountant.ui.fragment.presenter.CutTheHitFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CutTheHitFragment_MembersInjector implements MembersInjector<CutTheHitFragment> {
  private final Provider<CutTheHitFragmentPresenter> mPresenterProvider;

  public CutTheHitFragment_MembersInjector(
      Provider<CutTheHitFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CutTheHitFragment> create(
      Provider<CutTheHitFragmentPresenter> mPresenterProvider) {
    return new CutTheHitFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CutTheHitFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
