// Stand-in for the YouTube player library, which no reachable registry serves: a plain player
// fragment that reports at once that it is ready and shows which video it was told to play.
package com.google.android.youtube.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer, YouTubePlayer.Provider {
    private String videoId = "";
    private TextView label;

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    public void initialize(String developerKey, OnInitializedListener listener) {
        listener.onInitializationSuccess(this, this, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        label = new TextView(inflater.getContext());
        label.setPadding(16, 48, 16, 48);
        label.setText("Video: " + videoId);
        return label;
    }

    @Override
    public void loadVideo(String videoId) {
        this.videoId = videoId;
        if (label != null) {
            label.setText("Video: " + videoId);
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void setShowFullscreenButton(boolean show) {
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
    }

    @Override
    public void setPlaybackEventListener(PlaybackEventListener listener) {
    }
}
