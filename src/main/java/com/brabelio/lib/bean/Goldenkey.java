/*
 * Immutable holder for golden key details as parsed by GoldenKeyInfoRequest: name, start and end
 * times, status, remaining count and bind state. Each value is kept as the raw string from the
 * response. The constructor parameters map one-to-one, in the same order, onto the prefixed
 * fields.
 */
package com.brabelio.lib.bean;

public class Goldenkey {
	private String goldenkeyName;
	private String goldenkeyStarttime;
	private String goldenkeyEndtime;
	private String goldenkeyStatus;
	private String goldenkeyLefttimes;
	private String goldenkeyBind;

	public Goldenkey(String name, String starttime, String endtime, String status, String lefttimes, String bind) {
		goldenkeyName = name;
		goldenkeyStarttime = starttime;
		goldenkeyEndtime = endtime;
		goldenkeyStatus = status;
		goldenkeyLefttimes = lefttimes;
		goldenkeyBind = bind;
	}

	public String getGoldenkeyName() {
		return goldenkeyName;
	}

	public String getGoldenkeyStarttime() {
		return goldenkeyStarttime;
	}

	public String getGoldenkeyEndtime() {
		return goldenkeyEndtime;
	}

	public String getGoldenkeyStatus() {
		return goldenkeyStatus;
	}

	public String getGoldenkeyLefttimes() {
		return goldenkeyLefttimes;
	}

	public String getGoldenkeyBind() {
		return goldenkeyBind;
	}
}
