/*
 * Mutable list of SearchCondition items, changed through the returned list.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;
import java.util.List;

public class SearchConditionList {
	private List<SearchCondition> list = new ArrayList<SearchCondition>();

	public List<SearchCondition> getList() {
		return list;
	}
}
