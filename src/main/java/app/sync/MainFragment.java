/*
 * Fragment that adds nothing of its own to the behavior of BaseFragment.
 */
package app.sync;

import app.common.BaseFragment;

public final class MainFragment extends BaseFragment {
}
