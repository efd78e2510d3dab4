package com.welrolia.nonroadmachinery.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Environmental number application of a car owner.
 */
public class CarHbhmsqActivity extends AppCompatActivity {
}
