/*
 * Logged-in user identity: the numeric id that BaseRequest sends as user_id, and the user name.
 */
package com.brabelio.lib.bean;

public class UserInfo {
	private int id;
	private String username;

	public UserInfo(int id, String username) {
		this.id = id;
		this.username = username;
	}

	public int getId() {
		return id;
	}

	public String getUsername() {
		return username;
	}
}
