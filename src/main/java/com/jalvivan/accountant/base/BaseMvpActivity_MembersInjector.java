package com.jalvivan.accountant.base;

/**
 * Written in Dagger's generated style (no annotation processor runs in this build).
 */
public final class BaseMvpActivity_MembersInjector {
  private BaseMvpActivity_MembersInjector() {
  }

  public static <P extends BaseMvpPresenter> void injectMPresenter(BaseMvpActivity<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
