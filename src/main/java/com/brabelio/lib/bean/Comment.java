/*
 * Immutable comment record holding an id, the author's user name, the text and the time string;
 * the id becomes the adapter's item id.
 */
package com.brabelio.lib.bean;

public class Comment {
	private int id;
	private String username;
	private String content;
	private String time;

	public Comment(int id, String username, String content, String time) {
		this.id = id;
		this.username = username;
		this.content = content;
		this.time = time;
	}

	public int getId() {
		return id;
	}

	public String getUsername() {
		return username;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}
}
