package com.jalvivan.accountant.ui.fragment.presenter;

import dagger.internal.Factory;

/**
 * Shared stateless factory, in Dagger's generated style. Both get and newVideoCourseFragmentPresenter return a fresh
 * VideoCourseFragmentPresenter each time.
 */
public final class VideoCourseFragmentPresenter_Factory implements Factory<VideoCourseFragmentPresenter> {
  private static final VideoCourseFragmentPresenter_Factory INSTANCE = new VideoCourseFragmentPresenter_Factory();

  @Override
  public VideoCourseFragmentPresenter get() {
    return new VideoCourseFragmentPresenter();
  }

  public static VideoCourseFragmentPresenter_Factory create() {
    return INSTANCE;
  }

  public static VideoCourseFragmentPresenter newVideoCourseFragmentPresenter() {
    return new VideoCourseFragmentPresenter();
  }
}
