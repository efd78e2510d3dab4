package com.welrolia.nonroadmachinery.ui.activity_jcgs_module;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Testing company login.
 */
public class JcgsLoginActivity extends AppCompatActivity {
}
