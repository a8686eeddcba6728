// Stand-in for the YouTube player library, which no reachable registry serves: the result that a
// failed initialisation reports (the stand-in player never fails).
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS
}
