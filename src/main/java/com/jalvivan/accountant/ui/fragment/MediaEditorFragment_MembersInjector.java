/*
 * Supplies the fragment's presenter. injectMembers takes an instance from the provider and passes
 * it to the base fragment's injector, which stores it in mPresenter. The fragment starts this from
 * initInject through its fragment component.
 */
package com.jalvivan.accountant.ui.fragment;

import com.jalvivan.accountant.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.accountant.ui.fragment.presenter.CutTheHitFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaEditorFragment_MembersInjector implements MembersInjector<MediaEditorFragment> {
  private final Provider<CutTheHitFragmentPresenter> mPresenterProvider;

  public MediaEditorFragment_MembersInjector(Provider<CutTheHitFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MediaEditorFragment> create(
      Provider<CutTheHitFragmentPresenter> mPresenterProvider) {
    return new MediaEditorFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MediaEditorFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
