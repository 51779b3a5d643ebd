// Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult (play-services-base).
// The stand-in client always connects, so no failure result is ever made; only the type is needed.
package com.google.android.gms.common;

public class ConnectionResult {
}
