/*
 * Pairs a display name with a value of any type; toString returns only the name, so a list that
 * renders the object shows the name.
 */
package com.talbeto.TALBETO0005;

import java.io.Serializable;

public
class APGNameValuePair implements Serializable
{
  	//region Variables
	String _Name;
	/**
	 * Declared as Object so both constructors can store into it; callers cast what getValue
	 * returns.
	 */
	Object _Value;
	//endregion

	//region GOF
	public APGNameValuePair(String name, String value)
	{
		_Name = name;
		_Value = value;
	}
	
	public APGNameValuePair(String name, Object value)
	{
		_Name = name;
		_Value = value;
	}
	
	//endregion

	//region Get/Set
	public String getName()
	{
		return _Name;
	}
	public void setName(String name)
	{
		_Name = name;
	}

	public Object getValue()
	{
		return _Value;
	}
	public void Value(Object value)
	{
		_Value = value;
	}	
	//endregion
	
	@Override
	public String toString()
	{
		return getName();	
	}
	
}
