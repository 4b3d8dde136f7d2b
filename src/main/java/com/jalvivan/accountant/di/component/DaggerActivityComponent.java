/*
 * Implements ActivityComponent with no fields, so every instance behaves the same. Two screens go
 * through their own MembersInjector class, each built over a presenter factory. The other four
 * have mPresenter assigned directly by BaseMvpActivity_MembersInjector, using the value of a
 * factory's get().
 */
package com.jalvivan.accountant.di.component;

import com.jalvivan.accountant.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.accountant.ui.activity.NotLoginActivity;
import com.jalvivan.accountant.ui.activity.NoteToEditActivity;
import com.jalvivan.accountant.ui.activity.RecordListActivity;
import com.jalvivan.accountant.ui.activity.VideoDetailsActivity;
import com.jalvivan.accountant.ui.activity.VideoDetailsActivity_MembersInjector;
import com.jalvivan.accountant.ui.activity.VipActivity;
import com.jalvivan.accountant.ui.activity.WebUrlActivity;
import com.jalvivan.accountant.ui.activity.WebUrlActivity_MembersInjector;
import com.jalvivan.accountant.ui.activity.presenter.RecordPresenter_Factory;
import com.jalvivan.accountant.ui.activity.presenter.VideoDetailsPresenter_Factory;
import com.jalvivan.accountant.ui.activity.presenter.VipPresenter_Factory;
import com.jalvivan.accountant.ui.fragment.presenter.HomeFragmentPreserter_Factory;

/**
 * Written by hand in Dagger's generated style (no annotation processor runs in this build).
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Private, so instances come only from create.
   */
  private DaggerActivityComponent() {
  }

  public static ActivityComponent create() {
    // Builds a new instance on each call; nothing is cached, since the class holds no state.
    return new DaggerActivityComponent();
  }

  @Override
  public void inject(VideoDetailsActivity activity) {
    // The injector is built over the factory and then fills the activity's injected members.
    VideoDetailsActivity_MembersInjector.create(VideoDetailsPresenter_Factory.create()).injectMembers(activity);
  }

  @Override
  public void inject(WebUrlActivity activity) {
    // WebUrlActivity is served by VideoDetailsPresenter_Factory, the same factory that
    // VideoDetailsActivity uses.
    WebUrlActivity_MembersInjector.create(VideoDetailsPresenter_Factory.create()).injectMembers(activity);
  }

  @Override
  public void inject(VipActivity activity) {
    BaseMvpActivity_MembersInjector.injectMPresenter(activity, VipPresenter_Factory.create().get());
  }

  @Override
  public void inject(NotLoginActivity activity) {
    // NotLoginActivity takes its presenter from HomeFragmentPreserter_Factory, the factory that
    // HomeFragment also uses.
    BaseMvpActivity_MembersInjector.injectMPresenter(activity, HomeFragmentPreserter_Factory.create().get());
  }

  @Override
  public void inject(NoteToEditActivity activity) {
    // NoteToEditActivity and RecordListActivity both take a presenter from
    // RecordPresenter_Factory. injectMPresenter only assigns the field, so each screen attaches to
    // exactly what get() returns.
    BaseMvpActivity_MembersInjector.injectMPresenter(activity, RecordPresenter_Factory.create().get());
  }

  @Override
  public void inject(RecordListActivity activity) {
    BaseMvpActivity_MembersInjector.injectMPresenter(activity, RecordPresenter_Factory.create().get());
  }
}
