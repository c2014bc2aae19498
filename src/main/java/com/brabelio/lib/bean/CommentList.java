/*
 * Mutable wrapper whose list CommentLoader fills in place.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;
import java.util.List;

public class CommentList {
	private List<Comment> list = new ArrayList<Comment>();

	public List<Comment> getList() {
		return list;
	}
}
