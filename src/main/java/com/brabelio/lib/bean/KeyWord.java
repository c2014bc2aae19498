/*
 * Immutable wrapper around a single keyword string.
 */
package com.brabelio.lib.bean;

public class KeyWord {
	private String keyWord;

	public KeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public String getKeyWord() {
		return keyWord;
	}
}
