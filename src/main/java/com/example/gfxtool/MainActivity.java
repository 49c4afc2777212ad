/*
 * Adds PeroHomeFragment to the window's content view, but only on a fresh start.
 */
package com.example.gfxtool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher activity: hosts PeroHomeFragment as its whole content.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a saved state the fragment manager restores the earlier fragment by itself, so
        // adding another here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new PeroHomeFragment())
                    .commit();
        }
    }
}
