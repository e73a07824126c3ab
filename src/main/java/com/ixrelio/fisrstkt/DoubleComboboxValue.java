/*
 * Holds each level's field name and selected stored name; getValue fills it, and toString prints
 * all four fields.
 */
package com.ixrelio.fisrstkt;

public class DoubleComboboxValue
{
	public String mFieldName, mValue, mSubFieldName, mSubValue;
	
	@Override
	public String toString()
	{
		return "mFieldName: " + mFieldName + ", mValue: " + mValue
			+ ", mSubFieldName: " + mSubFieldName + ", mSubValue: " + mSubValue;
	}
}
