/*
 * Holds a provider of VideoDetailsPresenter. injectMembers takes one instance from it and stores
 * it as the activity's mPresenter through the base activity's injector. Each injection therefore
 * sets the presenter from whatever the provider returns.
 */
package com.jalvivan.accountant.ui.activity;

import com.jalvivan.accountant.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.accountant.ui.activity.presenter.VideoDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebUrlActivity_MembersInjector implements MembersInjector<WebUrlActivity> {
  private final Provider<VideoDetailsPresenter> mPresenterProvider;

  public WebUrlActivity_MembersInjector(Provider<VideoDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WebUrlActivity> create(
      Provider<VideoDetailsPresenter> mPresenterProvider) {
    return new WebUrlActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WebUrlActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
