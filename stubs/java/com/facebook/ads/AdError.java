// Stand-in for the Facebook ad SDK, not built here: the stand-in ads never fail.
package com.facebook.ads;

/**
 * Empty here; the SDK's AdError carries an error code and message.
 */
public class AdError {
}
