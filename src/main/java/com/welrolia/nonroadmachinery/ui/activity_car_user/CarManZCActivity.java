package com.welrolia.nonroadmachinery.ui.activity_car_user;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Car owner registration.
 */
public class CarManZCActivity extends AppCompatActivity {
}
