// Stand-in for the Outbrain Android SDK 4.x (the advertiser disclosure of a paid RTB
// recommendation: an icon and the page it links to), written for this project from its callers.
package com.outbrain.OBSDK.Entities;

public interface OBDisclosure {

    String getIconUrl();

    String getClickUrl();
}
