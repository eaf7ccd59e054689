/*
 * A news list entry holding an id and a title, reported as object type 3002.
 */
package com.renlerio.lol.bean;

import com.lib.basic.bean.ObjectIn;

public class NewsSummary implements ObjectIn{
	public String id;
	public String title;
	
	
	@Override
	public int getObjectType() {
		return 3002;
	}
}
