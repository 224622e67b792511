/*
 * Activity that only inflates the activity_base layout when created and adds no behaviour of its
 * own.
 */
package com.ki.videostatus.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ki.videostatus.R;

public class BaseActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
    }

}
