package com.selsadex.bhandroid.adapter;

/**
 * One entry of the iwm://photo/ JSON array sent by the article page. An empty video means a
 * photo.
 */
public class GalleryGson {

	public String image;

	public String caption;

	public String video;

}
