package com.jalvivan.accountant.ui.fragment.presenter;

import dagger.internal.Factory;

/**
 * Shared stateless factory, in Dagger's generated style. Both get and newGraphicTutorialsFragmentPresenter return a fresh
 * GraphicTutorialsFragmentPresenter each time.
 */
public final class GraphicTutorialsFragmentPresenter_Factory implements Factory<GraphicTutorialsFragmentPresenter> {
  private static final GraphicTutorialsFragmentPresenter_Factory INSTANCE = new GraphicTutorialsFragmentPresenter_Factory();

  @Override
  public GraphicTutorialsFragmentPresenter get() {
    return new GraphicTutorialsFragmentPresenter();
  }

  public static GraphicTutorialsFragmentPresenter_Factory create() {
    return INSTANCE;
  }

  public static GraphicTutorialsFragmentPresenter newGraphicTutorialsFragmentPresenter() {
    return new GraphicTutorialsFragmentPresenter();
  }
}
