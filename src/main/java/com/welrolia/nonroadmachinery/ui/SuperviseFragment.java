package com.welrolia.nonroadmachinery.ui;

import androidx.fragment.app.Fragment;

/**
 * Supervise tab of LogInActivity.
 */
public class SuperviseFragment extends Fragment {
}
