package com.example.gfxtool;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PeroHomeFragmentTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private PeroHomeFragment fragment;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        fragment = (PeroHomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void startShowsTheScreenWired() {
        int[] spinners = {R.id.spinnerGraphics, R.id.spinnerFps, R.id.spinnerMSAA, R.id.spinnerBl, R.id.spinnerRe,
                R.id.spinnerShadows, R.id.spinnerPresets, R.id.spinnerStyles, R.id.spinnerControls, R.id.spinnerGPU};
        for (int id : spinners) {
            assertNotNull(activity.findViewById(id));
        }
        assertNotNull(((Spinner) activity.findViewById(R.id.spinnerPresets)).getOnItemSelectedListener());
        int[] clickable = {R.id.google_play, R.id.china, R.id.kr, R.id.vn, R.id.lite, R.id.beta, R.id.accept};
        for (int id : clickable) {
            assertTrue(activity.findViewById(id).hasOnClickListeners());
        }
        assertTrue(fragment.acceptButton.isEnabled());
    }
}
