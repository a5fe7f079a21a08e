/*
 * Stand-in for Google Mobile Ads' banner view, which no registry here serves. AndroidLauncher only
 * declares a field of this type, so it has no members.
 */
package com.google.android.gms.ads;

public class AdView {
}
