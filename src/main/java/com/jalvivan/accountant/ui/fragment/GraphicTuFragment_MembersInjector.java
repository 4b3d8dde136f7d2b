/*
 * Supplies GraphicTuFragment with its presenter during dependency injection. Each injectMembers
 * call takes a presenter from the provider and passes it to the base fragment's injector for the
 * mPresenter field.
 */
package com.jalvivan.accountant.ui.fragment;

import com.jalvivan.accountant.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.accountant.ui.fragment.presenter.GraphicTutorialsFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GraphicTuFragment_MembersInjector implements MembersInjector<GraphicTuFragment> {
  private final Provider<GraphicTutorialsFragmentPresenter> mPresenterProvider;

  public GraphicTuFragment_MembersInjector(
      Provider<GraphicTutorialsFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GraphicTuFragment> create(
      Provider<GraphicTutorialsFragmentPresenter> mPresenterProvider) {
    return new GraphicTuFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GraphicTuFragment instance) {
    // A fresh get() is made per injection, so whether fragments share a presenter depends on the
    // provider's scope.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
