package com.welrolia.nonroadmachinery.ui.activity_jcgs_module;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Testing company registration.
 */
public class ZcjcgsActivity extends AppCompatActivity {
}
