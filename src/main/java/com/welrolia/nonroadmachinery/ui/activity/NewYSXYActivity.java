package com.welrolia.nonroadmachinery.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Privacy agreement.
 */
public class NewYSXYActivity extends AppCompatActivity {
}
