package com.welrolia.nonroadmachinery.ui.carOwnerFragment;

import androidx.fragment.app.Fragment;

/**
 * Owner-details step of the registration flow (JXXXFragment's 上一步).
 */
public class DJXXFragment extends Fragment {
}
