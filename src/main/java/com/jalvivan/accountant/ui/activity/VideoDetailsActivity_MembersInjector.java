/*
 * Dagger member injector for VideoDetailsActivity. It keeps a presenter provider and, on each
 * injectMembers call, takes a presenter from it and passes it to the base activity's presenter
 * injector.
 */
package com.jalvivan.accountant.ui.activity;

import com.jalvivan.accountant.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.accountant.ui.activity.presenter.VideoDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoDetailsActivity_MembersInjector implements MembersInjector<VideoDetailsActivity> {
  private final Provider<VideoDetailsPresenter> mPresenterProvider;

  public VideoDetailsActivity_MembersInjector(
      Provider<VideoDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VideoDetailsActivity> create(
      Provider<VideoDetailsPresenter> mPresenterProvider) {
    return new VideoDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VideoDetailsActivity instance) {
    // Each call asks the provider again; whether that yields a new presenter depends on the
    // provider.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
