package com.welrolia.nonroadmachinery.ui.activity_all_host;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Supervise home.
 */
public class SuperviseActivity extends AppCompatActivity {
}
