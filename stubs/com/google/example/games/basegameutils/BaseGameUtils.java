// Stand-in for the Play Games sample helper BaseGameUtils, which is not served here: simple dialogs
// for sign-in errors. A failed connection of the stand-in GoogleApiClient has no resolution.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class BaseGameUtils {

    public static Dialog makeSimpleDialog(Activity activity, String text) {
        return new AlertDialog.Builder(activity).setMessage(text)
                .setNeutralButton(android.R.string.ok, null).create();
    }

    public static void showActivityResultError(Activity activity, int requestCode, int actResp,
            int errorDescription) {
        makeSimpleDialog(activity, activity.getString(errorDescription)).show();
    }

    /**
     * Shows fallbackErrorMessage and returns false: no resolution can be started.
     */
    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
            ConnectionResult result, int requestCode, String fallbackErrorMessage) {
        makeSimpleDialog(activity, fallbackErrorMessage).show();
        return false;
    }
}
