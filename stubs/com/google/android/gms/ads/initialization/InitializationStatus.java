// Stand-in for the Mobile Ads library (not served here): the status passed to an
// OnInitializationCompleteListener. This stand-in has no ad network, so it carries nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
