/*
 * Holds one named value as a plain Object and converts it only when read. The typed readers parse
 * the text from the value's toString, so a number or boolean reads back the same whether it was
 * stored as itself or as a string. The name alone is what toString shows.
 */
package com.talbeto.TALBETO0005;

import org.json.JSONArray;

public class CloudNameValuePair {

	String _Name;
	Object _Value;
	
	public CloudNameValuePair()
	{
		
	}
	
	public CloudNameValuePair(String aName, long aValue)
	{
		setName(aName);
		setValue(aValue);
	}
	
	public CloudNameValuePair(String aName, float aValue)
	{
		setName(aName);
		// The float is stored as text, so 1.5f becomes "1.5", which ValueAsFloat parses back to
		// 1.5.
		setValue(aValue+"");
	}
	
	public CloudNameValuePair(String aName, Object aValue)
	{
		setName(aName);
		setValue(aValue);
	}
	
	
	public CloudNameValuePair(String aName, JSONArray aValue)
	{
		setName(aName);
		setValue(aValue);
	}
	
	public String getName() 
	{
		return _Name;
	}
	
	public void setName(String aName)
	{
		_Name = aName;
	}
	
	
	public Object getValue() 
	{
		return _Value;
	}
	
	public void setValue(Object aValue)
	{
		_Value = aValue;
	}
	
	
	@Override
	public String toString()
	{
		return getName();
	}
	
	public String ValueAsString()
	{
		return getValue().toString();
	}
	
	public boolean ValueAsBool()
	{
		// Boolean.parseBoolean gives true only for "true" in any letter case, so any other text,
		// such as "1", reads as false.
		return Boolean.parseBoolean(ValueAsString());
	}
	
	public float ValueAsFloat()
	{
		return Float.parseFloat(ValueAsString());
	}
	
	public long ValueAsLong()
	{
		return Long.parseLong(ValueAsString());
	}
	
	public JSONArray ValueAsJsonArray()
	{
		// The cast succeeds only when a JSONArray was stored; any other stored type throws
		// ClassCastException.
		return (JSONArray) getValue();
	}
}
