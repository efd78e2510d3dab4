package com.welrolia.nonroadmachinery.ui.activity_gd_module;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Machine entry and exit at a site.
 */
public class CarTypeInActivity extends AppCompatActivity {
}
