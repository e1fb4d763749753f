// Stand-in for Google Play services' ConnectionResult, which is not served here: the outcome of a
// failed connection of the stand-in GoogleApiClient, which no resolution can mend.
package com.google.android.gms.common;

public class ConnectionResult {
}
