/*
 * Video player based on JzvdStd, used by ShowFileView to show a local video file, with entry
 * points that play the video and release it.
 */
package com.norvatro.wxjgews.view.custom.ftp;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

public class jzvdVideoView extends JzvdStd {

    private boolean isLock = true;

    public jzvdVideoView(Context context) {
        super(context);
    }

    public jzvdVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the attribute constructor, which layout inflation uses, hides fullscreen and
        // rewires the back button to toggle isLock.
        fullscreenButton.setVisibility(GONE);
        backButton.setOnClickListener(view -> isLock = !isLock);
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        // Frees the player once a video ends.
        releaseAllVideo();
    }

    public synchronized void playVideo() {
        startVideo();
    }

    public synchronized void releaseAllVideo() {
        releaseAllVideos();
    }
}
