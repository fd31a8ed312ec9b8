package com.selsadex.pdf;

/**
 * Told by ViewPagerWithTapGestreDetection when a page is tapped.
 */
public interface ImageOnTapCallback {

	void tapDetected();
}
