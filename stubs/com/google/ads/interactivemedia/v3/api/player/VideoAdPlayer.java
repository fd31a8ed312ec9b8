// Stand-in for the Google IMA SDK (the player an ad display container plays ads with), written
// for this project from its callers: a type only; no ads are played.
package com.google.ads.interactivemedia.v3.api.player;

public interface VideoAdPlayer {
}
