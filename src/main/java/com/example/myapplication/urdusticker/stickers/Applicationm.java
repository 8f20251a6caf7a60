package com.example.myapplication.urdusticker.stickers;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

public class Applicationm extends Application {

    /**
     * Runs once per process. The sticker adapters build their controllers from Fresco, so this
     * setup must finish before any list binds.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
    }
}
