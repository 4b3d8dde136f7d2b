/*
 * Lazily builds one Retrofit client and rebuilds it whenever the resolved base URL changes. An
 * interceptor adds the token header to each call and reads the token from preferences at request
 * time. A newly stored token therefore applies without a rebuild. BaseApplication must have run
 * onCreate before any call, since both the URL and the token are read through it.
 */
package com.jalvivan.accountant.http;

import com.jalvivan.accountant.R;
import com.jalvivan.accountant.base.BaseApplication;
import com.jalvivan.accountant.utils.MySharedPreferences;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the course server. The base URL is the base_url string resource, or the system
 * property accountant.baseUrl when set; each request carries the stored login token.
 */
public class RetrofitUtils {
    private static RetrofitUtils instance;
    private final String baseUrl;
    private final Retrofit retrofit;

    private RetrofitUtils(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Read anew for every request, from the "Shared" preferences under
                        // "token". It falls back to the empty string when no token is stored.
                        String token = (String) new MySharedPreferences(BaseApplication.getInstance(), "Shared").getValue("token", "");
                        // header() replaces any token header that the request already carries
                        // rather than adding a second one.
                        return chain.proceed(chain.request().newBuilder().header("token", token).build());
                    }
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized RetrofitUtils getInstance() {
        String url = getBaseUrl();
        // A rebuild affects only later create calls; service objects made from the earlier
        // instance keep the old URL.
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new RetrofitUtils(url);
        }
        return instance;
    }

    public static String getBaseUrl() {
        // The system property wins over the resource. Retrofit's builder rejects a base URL that
        // does not end in a slash, so both sources need one.
        return System.getProperty("accountant.baseUrl", BaseApplication.getInstance().getString(R.string.base_url));
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
