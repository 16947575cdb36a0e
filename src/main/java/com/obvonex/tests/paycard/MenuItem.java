/*
 * Menu entry pairing a label with a page id. ID_GROUP marks section entries, and the negative ids
 * are routing outcomes used by MenuFragment and MainActivity.
 */
package com.obvonex.tests.paycard;

public class MenuItem
{
	public static final int ID_NOTFOUND = -1;
	public static final int ID_DRIVERNOTFOUND = -2;
	public static final int ID_GROUP = 0;
	public static final int ID_DEVICE = 1;
	public static final int ID_AUTHORIZATION = 2;
	public static final int ID_REPORT = 3;
	public static final int ID_MODEM = 4;
	public static final int ID_ABOUT = 5;
	
	private String text;
	private int id;
	
	public MenuItem(String text, int id)
	{
		this.text = text;
		this.id = id;
	}
	
	public String text()
	{
		return text;
	}
	
	public int id()
	{
		return id;
	}
}
