/*
 * Supplies VideoJcFragment's presenter during injection. The provider is held from construction,
 * and each injectMembers call takes one presenter from it and passes it to
 * BaseMvpFragment_MembersInjector, which sets it on the fragment. create only wraps the
 * constructor.
 */
package com.jalvivan.accountant.ui.fragment;

import com.jalvivan.accountant.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.accountant.ui.fragment.presenter.VideoCourseFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoJcFragment_MembersInjector implements MembersInjector<VideoJcFragment> {
  private final Provider<VideoCourseFragmentPresenter> mPresenterProvider;

  public VideoJcFragment_MembersInjector(
      Provider<VideoCourseFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VideoJcFragment> create(
      Provider<VideoCourseFragmentPresenter> mPresenterProvider) {
    return new VideoJcFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VideoJcFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
