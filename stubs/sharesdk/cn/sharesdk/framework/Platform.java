// Stand-in for ShareSDK (not served by any registry): share() sends title, text, url and image to
// the platform's app with ACTION_SEND and reports onComplete, or onError when no app takes it.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final Context context;
    private final String name;
    private PlatformActionListener listener;

    Platform(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage("QQ".equals(name) ? "com.tencent.mobileqq" : "com.tencent.mm")
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, params.title)
                .putExtra(Intent.EXTRA_TEXT, params.text + "\n" + params.url)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (params.imagePath != null) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(params.imagePath)));
        }
        try {
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                throw new IllegalStateException(name + " is not installed");
            }
            context.startActivity(intent);
        } catch (RuntimeException e) {
            listener.onError(this, ACTION_SHARE, e);
            return;
        }
        listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
    }

    public static class ShareParams {
        private String text;
        private String title;
        private String url;
        private String imagePath;

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        /**
         * The share type is ignored in this stub, unlike ShareSDK, which keeps it in the params
         * and uses it to pick the kind of share, such as SHARE_WEBPAGE.
         */
        public void setShareType(int shareType) {
        }
    }
}
