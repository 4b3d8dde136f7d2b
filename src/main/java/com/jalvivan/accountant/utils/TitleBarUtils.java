/*
 * Finds the back image and the middle title in an activity's layout and sets them. The activity
 * must already show a layout with those ids, or the fields are null and every setter throws.
 * withBack combines the three setters for the usual back-arrow bar.
 */
package com.jalvivan.accountant.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivan.accountant.R;

/**
 * The title bar that a screen includes from title_bar.xml.
 */
public class TitleBarUtils {
    private final ImageView leftImage;
    private final TextView middleTitle;

    public TitleBarUtils(Activity activity) {
        leftImage = activity.findViewById(R.id.title_left_img);
        middleTitle = activity.findViewById(R.id.title_middle_text);
    }

    /**
     * A title bar showing the title, whose back arrow closes the screen.
     */
    public static TitleBarUtils withBack(final Activity activity, String title) {
        TitleBarUtils titleBarUtils = new TitleBarUtils(activity);
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setMiddleTitleText(title);
        // The captured activity is the one that finish closes, so the bar must be created for the
        // screen that shows it.
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
        return titleBarUtils;
    }

    public void setLeftImageRes(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setLeftImageListener(View.OnClickListener listener) {
        leftImage.setOnClickListener(listener);
    }

    public void setMiddleTitleText(String title) {
        middleTitle.setText(title);
    }
}
