/*
 * Dagger factory for VideoDetailsPresenter. Because the presenter has no dependencies, create
 * returns one shared INSTANCE, while get and newVideoDetailsPresenter build a fresh presenter on
 * each call.
 */
package com.jalvivan.accountant.ui.activity.presenter;

import dagger.internal.Factory;

public final class VideoDetailsPresenter_Factory implements Factory<VideoDetailsPresenter> {
  private static final VideoDetailsPresenter_Factory INSTANCE = new VideoDetailsPresenter_Factory();

  @Override
  public VideoDetailsPresenter get() {
    return new VideoDetailsPresenter();
  }

  public static VideoDetailsPresenter_Factory create() {
    return INSTANCE;
  }

  public static VideoDetailsPresenter newVideoDetailsPresenter() {
    return new VideoDetailsPresenter();
  }
}
