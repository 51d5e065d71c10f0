/*
 * Keeps the running Application as a static singleton and lazily builds one Retrofit client for
 * the YouTube search interface, with Gson for JSON bodies and RxJava 2 Observables for results.
 * getInstance returns null until onCreate has run.
 */
package com.hp.languagelearning;

import android.app.Application;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class LanguageLearningApplication extends Application {
    // The system property youtube.api.url points the app at another server, such as the stand-in.
    public static final String BASE_URL = "https://www.googleapis.com/youtube/v3/";
    private static LanguageLearningApplication instance;
    private UserService userService;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static LanguageLearningApplication getInstance() {
        return instance;
    }

    public UserService getUserService() {
        // The client is built on the first call and reused afterwards, and the base URL property
        // is read only then, so changing it later does not affect an existing client.
        if (userService == null) {
            userService = new Retrofit.Builder()
                    .baseUrl(System.getProperty("youtube.api.url", BASE_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(UserService.class);
        }
        return userService;
    }

    public Scheduler subscribeScheduler() {
        return Schedulers.io();
    }
}
