package com.brabelio.lib.bean;

import java.io.Serializable;

public class Article implements Serializable {
	private int id;
	private String title;
	private String content;
	private String tag;
	private String time;

	public Article(int id, String title, String content, String tag, String time) {
		this.id = id;
		this.title = title;
		this.content = content;
		this.tag = tag;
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

	public String getTag() {
		return tag;
	}

	public String getTime() {
		return time;
	}
}
