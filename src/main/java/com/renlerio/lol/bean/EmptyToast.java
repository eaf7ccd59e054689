/*
 * An item that carries no data and only reports object type 3001 to the list.
 */
package com.renlerio.lol.bean;

import com.lib.basic.bean.ObjectIn;

public class EmptyToast implements ObjectIn {
	@Override
	public int getObjectType() {
		return 3001;
	}
}
