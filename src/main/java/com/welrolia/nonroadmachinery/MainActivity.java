package com.welrolia.nonroadmachinery;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home of the system 2 and system 3 users.
 */
public class MainActivity extends AppCompatActivity {
}
