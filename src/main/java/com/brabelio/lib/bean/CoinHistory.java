/*
 * Immutable coin record holding an id, a title, the coin amount as an int and the time as text.
 */
package com.brabelio.lib.bean;

public class CoinHistory {
	private int id;
	private String title;
	private int coins;
	private String time;

	public CoinHistory(int id, String title, int coins, String time) {
		this.id = id;
		this.title = title;
		this.coins = coins;
		this.time = time;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getCoins() {
		return coins;
	}

	public String getTime() {
		return time;
	}
}
