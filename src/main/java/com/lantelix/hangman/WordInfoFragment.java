package com.lantelix.hangman;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page at the word's link.
 */
public class WordInfoFragment extends Fragment {

	String mLink;

	public WordInfoFragment(String link) {
		mLink = link;
	}

	// ---------------------------------------------------------------------
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		WebView webView = new WebView(getActivity());
		// Pages the link leads to open here, not in a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(mLink);
		return webView;
	}
}
