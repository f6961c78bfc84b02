/*
 * Builds the Retrofit client for the MEATER cloud account API, using MeaterConfig.CLOUD_BASE_URL
 * and Gson to convert bodies. Every request passes through a logging interceptor and a network
 * interceptor that adds an Accept-Language header taken from the device locale. Each getClient
 * call builds a new OkHttp client and Retrofit instance.
 */
package com.alnero.meater_app.app;

import android.os.Build;
import android.os.LocaleList;
import android.os.StrictMode;

import com.alnero.meater_app.data.MeaterConfig;
import com.alnero.meater_app.repository.MeaterAccountAPI;

import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MeaterApi {

    public static MeaterAccountAPI getClient() {

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Only the request line and response status are logged, so credentials and tokens stay out of the log
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Added as an application interceptor, so it sees each request as issued, before the
        // network interceptor adds the language header.
        httpClient.addInterceptor(logging);
        // A network interceptor runs on each actual network request, including redirects, so every
        // hop carries the header.
        httpClient.addNetworkInterceptor(chain -> {
            Request original = chain.request();

            Request.Builder requestBuilder = original.newBuilder()
                    .addHeader("Accept-Language", getLanguage());

            Request request = requestBuilder.build();
            return chain.proceed(request);
        });
        Retrofit retrofit = new Retrofit.Builder().baseUrl(MeaterConfig.CLOUD_BASE_URL)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(MeaterAccountAPI.class);
    }

    /**
     * From Android N on, the whole preferred-locale list is sent as comma-separated tags, such as
     * "en-US,fr-FR". Earlier versions send only the primary language code, such as "en".
     */
    private static String getLanguage() {

        String language;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            language = LocaleList.getDefault().toLanguageTags();
        } else {
            language = Locale.getDefault().getLanguage();
        }

        return language;
    }

}
