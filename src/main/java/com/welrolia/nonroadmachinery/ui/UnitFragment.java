package com.welrolia.nonroadmachinery.ui;

import androidx.fragment.app.Fragment;

/**
 * Site tab of LogInActivity.
 */
public class UnitFragment extends Fragment {
}
