package com.ixdarex.android.core.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixdarex.android.core.constant.ScreenDensity;
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory;
import com.melnevex.tunwalai.android.utils.AppConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Tenor GIF API (v1) client, built once on first use.
 */
public class ApiClient {

    public static final String BASE_URL = "https://api.tenor.com/v1/";

    private static final long CACHE_SIZE = 10L * 1024 * 1024;

    private static volatile IApiClient sInstance;

    @NonNull
    public static IApiClient getInstance(@NonNull Context context) {
        if (sInstance == null) {
            synchronized (ApiClient.class) {
                if (sInstance == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .cache(new Cache(new File(context.getApplicationContext().getCacheDir(), "gif_api"), CACHE_SIZE));
                    // -Dtunwalai.backend sends the calls to that server, as the app's other clients.
                    Interceptor backend = OkHttpClientFactory.INSTANCE.getBackendInterceptor();
                    if (backend != null) {
                        builder.addInterceptor(backend);
                    }
                    OkHttpClient client = builder.build();
                    sInstance = new Retrofit.Builder()
                            .baseUrl(BASE_URL)
                            .client(client)
                            // Answers on the main thread, as Retrofit does on a device (the screens bind them).
                            .callbackExecutor(ContextCompat.getMainExecutor(context))
                            .addConverterFactory(GsonConverterFactory.create())
                            .build()
                            .create(IApiClient.class);
                }
            }
        }
        return sInstance;
    }

    /**
     * The API key, the locale and the screen density, sent with every call.
     */
    @NonNull
    public static Map<String, String> getServiceIds(@NonNull Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("key", AppConfig.ANDROID_TENOR_GIF_API_KEY);
        map.put("locale", Locale.getDefault().toString());
        map.put("screen_density", ScreenDensity.get(context));
        return map;
    }
}
