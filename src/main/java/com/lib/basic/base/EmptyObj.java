/*
 * ObjectIn implementation that carries no data; its type code is always -1.
 */
package com.lib.basic.base;

import com.lib.basic.bean.ObjectIn;

public class EmptyObj implements ObjectIn {

    @Override
    public int getObjectType() {
        return -1;
    }
}
