/*
 * Lists the screens whose presenter can be injected; BaseMvpActivity.getActivityComponent returns
 * this type. Overloads resolve on the argument's static type, so a screen passing itself picks its
 * own entry.
 */
package com.jalvivan.accountant.di.component;

import com.jalvivan.accountant.ui.activity.NotLoginActivity;
import com.jalvivan.accountant.ui.activity.NoteToEditActivity;
import com.jalvivan.accountant.ui.activity.RecordListActivity;
import com.jalvivan.accountant.ui.activity.VideoDetailsActivity;
import com.jalvivan.accountant.ui.activity.VipActivity;
import com.jalvivan.accountant.ui.activity.WebUrlActivity;

import dagger.Component;

/**
 * Injects each screen's presenter. Its implementation, DaggerActivityComponent, is written by hand.
 */
@Component
public interface ActivityComponent {
    /**
     * Each overload sets the given screen's presenter field. DaggerActivityComponent shows which
     * factory feeds each screen.
     */
    void inject(VideoDetailsActivity activity);

    void inject(WebUrlActivity activity);

    void inject(VipActivity activity);

    void inject(NotLoginActivity activity);

    void inject(NoteToEditActivity activity);

    void inject(RecordListActivity activity);
}
