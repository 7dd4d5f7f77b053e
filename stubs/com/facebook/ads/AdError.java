// Stand-in for the ad service SDK: it lets the app compile and run; it loads and shows no ad.
package com.facebook.ads;

public class AdError {
}
