/*
 * Names the page fragments that can be injected, with one inject overload per fragment type. Java
 * picks the overload by the argument's static type, so a fragment class has no overload to call
 * unless it is listed here or is a subclass of a listed one.
 */
package com.jalvivan.accountant.di.component;

import com.jalvivan.accountant.ui.fragment.CutTheHitFragment;
import com.jalvivan.accountant.ui.fragment.GraphicTuFragment;
import com.jalvivan.accountant.ui.fragment.HomeFragment;
import com.jalvivan.accountant.ui.fragment.MediaEditorFragment;
import com.jalvivan.accountant.ui.fragment.MineFragment;
import com.jalvivan.accountant.ui.fragment.QuickShearFragment;
import com.jalvivan.accountant.ui.fragment.VideoJcFragment;

import dagger.Component;

/**
 * Injects each page's presenter. Its implementation, DaggerFragmentComponent, is written by hand.
 */
@Component
public interface FragmentComponent {
    void inject(CutTheHitFragment fragment);

    void inject(MediaEditorFragment fragment);

    void inject(QuickShearFragment fragment);

    void inject(VideoJcFragment fragment);

    void inject(GraphicTuFragment fragment);

    void inject(HomeFragment fragment);

    void inject(MineFragment fragment);
}
