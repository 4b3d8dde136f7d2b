/*
 * Implements FragmentComponent with no state. Six fragments go through their own MembersInjector
 * class, each built over a presenter factory. MineFragment alone has mPresenter assigned directly
 * through BaseMvpFragment_MembersInjector. BaseMvpFragment calls initInject from onCreateView, so
 * an inject call made there repeats each time the fragment's view is rebuilt.
 */
package com.jalvivan.accountant.di.component;

import com.jalvivan.accountant.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.accountant.ui.fragment.CutTheHitFragment;
import com.jalvivan.accountant.ui.fragment.CutTheHitFragment_MembersInjector;
import com.jalvivan.accountant.ui.fragment.GraphicTuFragment;
import com.jalvivan.accountant.ui.fragment.GraphicTuFragment_MembersInjector;
import com.jalvivan.accountant.ui.fragment.HomeFragment;
import com.jalvivan.accountant.ui.fragment.HomeFragment_MembersInjector;
import com.jalvivan.accountant.ui.fragment.MediaEditorFragment;
import com.jalvivan.accountant.ui.fragment.MediaEditorFragment_MembersInjector;
import com.jalvivan.accountant.ui.fragment.MineFragment;
import com.jalvivan.accountant.ui.fragment.QuickShearFragment;
import com.jalvivan.accountant.ui.fragment.QuickShearFragment_MembersInjector;
import com.jalvivan.accountant.ui.fragment.VideoJcFragment;
import com.jalvivan.accountant.ui.fragment.VideoJcFragment_MembersInjector;
import com.jalvivan.accountant.ui.fragment.presenter.CutTheHitFragmentPresenter_Factory;
import com.jalvivan.accountant.ui.fragment.presenter.GraphicTutorialsFragmentPresenter_Factory;
import com.jalvivan.accountant.ui.fragment.presenter.HomeFragmentPreserter_Factory;
import com.jalvivan.accountant.ui.fragment.presenter.MineFragmentPresenter_Factory;
import com.jalvivan.accountant.ui.fragment.presenter.VideoCourseFragmentPresenter_Factory;

/**
 * Written by hand in Dagger's generated style (no annotation processor runs in this build).
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Private; instances are obtained only through create.
   */
  private DaggerFragmentComponent() {
  }

  public static FragmentComponent create() {
    // Returns a new instance on every call, and BaseMvpFragment.getFragmentComponent calls this
    // each time it is used.
    return new DaggerFragmentComponent();
  }

  @Override
  public void inject(CutTheHitFragment fragment) {
    // CutTheHitFragment, MediaEditorFragment and QuickShearFragment are all served by
    // CutTheHitFragmentPresenter_Factory.
    CutTheHitFragment_MembersInjector.create(CutTheHitFragmentPresenter_Factory.create()).injectMembers(fragment);
  }

  @Override
  public void inject(MediaEditorFragment fragment) {
    MediaEditorFragment_MembersInjector.create(CutTheHitFragmentPresenter_Factory.create()).injectMembers(fragment);
  }

  @Override
  public void inject(QuickShearFragment fragment) {
    QuickShearFragment_MembersInjector.create(CutTheHitFragmentPresenter_Factory.create()).injectMembers(fragment);
  }

  @Override
  public void inject(VideoJcFragment fragment) {
    // VideoJcFragment takes VideoCourseFragmentPresenter_Factory. GraphicTuFragment, below, takes
    // GraphicTutorialsFragmentPresenter_Factory.
    VideoJcFragment_MembersInjector.create(VideoCourseFragmentPresenter_Factory.create()).injectMembers(fragment);
  }

  @Override
  public void inject(GraphicTuFragment fragment) {
    GraphicTuFragment_MembersInjector.create(GraphicTutorialsFragmentPresenter_Factory.create()).injectMembers(fragment);
  }

  @Override
  public void inject(HomeFragment fragment) {
    // HomeFragment shares HomeFragmentPreserter_Factory with NotLoginActivity in
    // DaggerActivityComponent.
    HomeFragment_MembersInjector.create(HomeFragmentPreserter_Factory.create()).injectMembers(fragment);
  }

  @Override
  public void inject(MineFragment fragment) {
    // injectMPresenter only writes mPresenter, so MineFragment receives exactly the object that
    // get() returns.
    BaseMvpFragment_MembersInjector.injectMPresenter(fragment, MineFragmentPresenter_Factory.create().get());
  }
}
