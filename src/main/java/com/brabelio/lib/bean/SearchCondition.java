/*
 * Tag-and-keyword filter for article searches. toString joins the two and drops nulls, so tag "a"
 * with a null keyword gives "a".
 */
package com.brabelio.lib.bean;

import java.io.Serializable;

public class SearchCondition implements Serializable {
	private String tag;
	private String keyword;

	public SearchCondition(String tag, String keyword) {
		this.tag = tag;
		this.keyword = keyword;
	}

	public String getTag() {
		return tag;
	}

	public String getKeyword() {
		return keyword;
	}

	@Override
	public String toString() {
		return (tag == null ? "" : tag) + (keyword == null ? "" : keyword);
	}
}
