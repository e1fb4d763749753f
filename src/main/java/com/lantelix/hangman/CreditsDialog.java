/*
 * An empty DialogFragment that adds nothing to the support-library base.
 */
package com.lantelix.hangman;

import android.support.v4.app.DialogFragment;

public class CreditsDialog extends DialogFragment {

}
