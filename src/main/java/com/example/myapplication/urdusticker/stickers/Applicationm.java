package com.example.myapplication.urdusticker.stickers;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import c6.g_2;
import c6.j_2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.nativecode.NativeCodeInitializer;

import i6.z_2;

import j4.a_2;

import java.lang.reflect.InvocationTargetException;

import k6.b_2;

import z4.Fresco;
import z4.e;

public class Applicationm extends Application {

    /**
     * Runs once per process. The sticker adapters read static Fresco state that is set here, so
     * this setup must finish before any list binds.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        b_2.b();

        // Fresco initialization, written out by hand
        if (Fresco.b) {
            // A second call finds the flag already set and only logs. The rest of the setup below
            // still runs again.
            Log.println(5, "unknown:".concat(Fresco.class.getSimpleName()),
                    "Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!");
        } else {
            Fresco.b = true;
        }
        a_2.b = true;

        if (!m6.a_2.c()) {
            b_2.b();

            try {
                // init is invoked reflectively as a static method. If it is missing, inaccessible
                // or throws, the catch branch runs and startup carries on.
                NativeCodeInitializer.class.getMethod("init", Context.class).invoke(null, this);
            }
            catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException ex) {
                z_2 delegate = new z_2();
                m6.a_2.b(delegate);
            } finally {
                b_2.b();
            }
        }

        Context applicationContext = this.getApplicationContext();
        // Building and installing happen under the j_2 class monitor, so they cannot interleave
        // with its static synchronized methods.
        synchronized (j_2.class) {
            b_2.b();
            g_2.b_2 builder = new g_2.b_2(applicationContext);
            j_2.i(new g_2(builder));
            b_2.b();
        }
        b_2.b();
        // StickerPackAdapter.loadGif and StickerImageAdapter read Fresco.a, so this must be
        // assigned before either binds a row.
        SimpleDraweeView.h = Fresco.a = new e(applicationContext);
        b_2.b();
        b_2.b();
    }
}
