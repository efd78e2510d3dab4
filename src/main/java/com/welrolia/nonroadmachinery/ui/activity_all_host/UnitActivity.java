package com.welrolia.nonroadmachinery.ui.activity_all_host;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Site home.
 */
public class UnitActivity extends AppCompatActivity {
}
