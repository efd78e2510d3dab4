package com.welrolia.nonroadmachinery.ui.activity_gd_module;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Site account change.
 */
public class UnitXgActivity extends AppCompatActivity {
}
