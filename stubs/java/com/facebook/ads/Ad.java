// Stand-in for the Facebook ad SDK, not built here: an ad.
package com.facebook.ads;

/**
 * Empty here, while the SDK's Ad declares methods such as destroy().
 */
public interface Ad {
}
