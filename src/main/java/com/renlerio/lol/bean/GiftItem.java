/*
 * Plain holder for one gift: its identity, display text, picture, price and a selection flag.
 */
package com.renlerio.lol.bean;

public class GiftItem {
	public String id;
	public String name;
	public String unit;
	public String typeName;
	public String picUrl;
	public float price;
	public boolean selected = false;
}
