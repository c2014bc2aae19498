/*
 * Mutable list of KeyWord items, changed through the returned list.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;
import java.util.List;

public class KeyWordList {
	private List<KeyWord> list = new ArrayList<KeyWord>();

	public List<KeyWord> getList() {
		return list;
	}
}
