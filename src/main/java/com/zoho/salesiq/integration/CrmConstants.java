package com.zoho.salesiq.integration;

/**
 * Integer codes for CRM visitor kinds and custom field input types.
 */
public class CrmConstants
{
    public static final int CRM_VISITOR_LEAD=1;
    public static final int CRM_VISITOR_CONTACT=2;
    public static final int CRM_VISITOR_PROSPECT=3;
    public static final int CRM_VISITOR_CUSTOMER=4;
	public static final int CRM_VISITOR_JUNKLEAD=5;
    /**
     * Used when the visitor has no CRM record; it is negative so it cannot clash with the positive
     * kinds.
     */
    public static final int CRM_VISITOR_NOTAVAILABLE=-1;

    /*Data Types of the custom fields from CRM (To listen the input data type, which is from CRM )*/
    
    public static final int TYPE_EDITTEXT_TEXT=1;
    /**
     * These values identify the input type of a custom field that comes from CRM.
     */
    public static final int TYPE_EDITTEXT_NO=2;
    public static final int TYPE_LIST=3;
    public static final int TYPE_DATE=4;
    public static final int TYPE_TEXTVIEW=5;
    public static final int TYPE_CHECKBOX=6;
}
