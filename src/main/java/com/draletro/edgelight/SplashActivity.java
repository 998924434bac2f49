package com.draletro.edgelight;

import a.b.a.m;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.listeners.SplashLauncher;

/**
 * Launcher screen: hands on to MainActivity after a short delay and finishes once it is started.
 */
public class SplashActivity extends m {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The 500 ms delay runs on this thread's looper, which is the main one in onCreate.
        new Handler().postDelayed(new SplashLauncher(this), 500);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        finish();
    }
}
