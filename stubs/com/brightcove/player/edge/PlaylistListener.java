// Stand-in for the Brightcove Player SDK (answer of a Catalog playlist lookup), written for this
// project from its callers: the playlist, or an error message.
package com.brightcove.player.edge;

import com.brightcove.player.model.Playlist;

public abstract class PlaylistListener {

    public abstract void onPlaylist(Playlist playlist);

    public abstract void onError(String error);
}
