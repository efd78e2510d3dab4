package com.welrolia.nonroadmachinery.ui;

import androidx.fragment.app.Fragment;

/**
 * Car owner tab of LogInActivity.
 */
public class CarOwnerFragment extends Fragment {
}
