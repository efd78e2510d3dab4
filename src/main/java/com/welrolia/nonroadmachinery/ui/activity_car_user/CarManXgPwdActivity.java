package com.welrolia.nonroadmachinery.ui.activity_car_user;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Car owner password change.
 */
public class CarManXgPwdActivity extends AppCompatActivity {
}
