package com.jalvivan.accountant.ui.activity.presenter;

import dagger.internal.Factory;

/**
 * Shared stateless factory, in Dagger's generated style. Both get and newRecordPresenter return a fresh
 * RecordPresenter each time.
 */
public final class RecordPresenter_Factory implements Factory<RecordPresenter> {
  private static final RecordPresenter_Factory INSTANCE = new RecordPresenter_Factory();

  @Override
  public RecordPresenter get() {
    return new RecordPresenter();
  }

  public static RecordPresenter_Factory create() {
    return INSTANCE;
  }

  public static RecordPresenter newRecordPresenter() {
    return new RecordPresenter();
  }
}
