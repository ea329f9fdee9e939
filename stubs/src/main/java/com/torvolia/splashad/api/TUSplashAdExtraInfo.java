// Stand-in for the TopOn SDK (not served here): how a splash ad was dismissed.
package com.torvolia.splashad.api;

public class TUSplashAdExtraInfo {
}
