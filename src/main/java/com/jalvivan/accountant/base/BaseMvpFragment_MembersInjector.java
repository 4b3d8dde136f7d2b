package com.jalvivan.accountant.base;

/**
 * Written in Dagger's generated style (no annotation processor runs in this build).
 */
public final class BaseMvpFragment_MembersInjector {
  private BaseMvpFragment_MembersInjector() {
  }

  public static <P extends BaseMvpPresenter> void injectMPresenter(BaseMvpFragment<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
