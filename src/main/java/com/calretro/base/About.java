package com.calretro.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Names the app and says what it does. Home and Settings open it from their menus.
 */
public class About extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
