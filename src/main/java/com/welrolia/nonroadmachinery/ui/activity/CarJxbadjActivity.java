package com.welrolia.nonroadmachinery.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welrolia.nonroadmachinery.R;

/**
 * Machinery registration: hosts the registration nav graph, JXXXFragment first.
 */
public class CarJxbadjActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_jxbadj);
    }
}
