package com.welrolia.nonroadmachinery.ui.carOwnerFragment;

import androidx.fragment.app.Fragment;

/**
 * Attachment step of the registration flow (JXXXFragment's 下一步).
 */
public class FJSCFragment extends Fragment {
}
