// Stand-in for the Brightcove Player SDK (the controller's seek bar, which can mark positions
// such as ad breaks), written for this project from its callers: a SeekBar that keeps the marked
// positions (ms).
package com.brightcove.player.mediacontroller;

import android.content.Context;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

public class BrightcoveSeekBar extends SeekBar {

    private final List<Integer> markers = new ArrayList<>();

    public BrightcoveSeekBar(Context context) {
        super(context);
    }

    public void addMarker(int position) {
        markers.add(position);
    }
}
