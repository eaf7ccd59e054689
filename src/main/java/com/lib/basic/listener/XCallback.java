/*
 * Single-method callback that delivers one result of type T.
 */
package com.lib.basic.listener;

public interface XCallback<T> {
	void onResult(T t);
}
