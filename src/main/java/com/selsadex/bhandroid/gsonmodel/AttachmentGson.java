package com.selsadex.bhandroid.gsonmodel;

import java.util.List;

/**
 * One attachment of an article in the listing feed; each value comes as a list and only its first
 * element is used.
 */
public class AttachmentGson {

	public List<String> id;

	public List<String> name;

	public List<String> url;

}
