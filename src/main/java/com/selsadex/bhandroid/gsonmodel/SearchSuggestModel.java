package com.selsadex.bhandroid.gsonmodel;

/**
 * One row of the search suggestion list: a suggested keyword with its score, or a stored search
 * when isHistory is set.
 */
public class SearchSuggestModel {

	public String text;

	public float score;

	public boolean isHistory;

}
