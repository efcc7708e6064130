/*
 * Pairs the two flags one check produces, whether a record may be added and whether the user
 * should go to the store instead, set through the constructor or the setters.
 */
package com.talbeto.TALBETO0005;

public class CanAddRecordResults {

	boolean _CanAdd;
	boolean _GotoStore;
	
	public CanAddRecordResults(boolean aCanAdd, boolean aGotoStore)
	{
		setCanAdd(aCanAdd);
		setGotoStore(aGotoStore);
	}
	
	public boolean getCanAdd() 
	{
		return _CanAdd;
	}
	
	public void setCanAdd(boolean aCanAdd)
	{
		_CanAdd = aCanAdd;
	}
	
	public boolean GotoStore() 
	{
		return _GotoStore;
	}
	
	public void setGotoStore(boolean aGotoStore)
	{
		_GotoStore = aGotoStore;
	}
}
