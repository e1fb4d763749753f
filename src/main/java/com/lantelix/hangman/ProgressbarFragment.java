/*
 * Supplies a fragment whose entire view is one indeterminate ProgressBar, built in code rather
 * than inflated, so it needs no layout resource.
 */
package com.lantelix.hangman;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Shows an indeterminate progress bar while MainActivity loads the words.
 */
public class ProgressbarFragment extends Fragment {

	// ---------------------------------------------------------------------
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ProgressBar progressBar = new ProgressBar(getActivity());
		// Indeterminate mode animates on its own, so no progress value ever has to be set.
		progressBar.setIndeterminate(true);
		return progressBar;
	}
}
