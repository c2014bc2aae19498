/*
 * Immutable article record of id, title, content and time; it is Serializable, so instances can be
 * written into an Intent or a Bundle.
 */
package com.brabelio.lib.bean;

import java.io.Serializable;

public class Article implements Serializable {
	private int id;
	private String title;
	private String content;
	private String time;

	public Article(int id, String title, String content, String time) {
		this.id = id;
		this.title = title;
		this.content = content;
		this.time = time;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}
}
