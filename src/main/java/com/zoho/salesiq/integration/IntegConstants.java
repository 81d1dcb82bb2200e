/*
 * Constant ids, service names and JSON key names used when talking to third-party integrations,
 * grouped into nested holder classes. Integrations and ServiceName list the same seven services in
 * the same order, one by numeric id and one by string name, but nothing here links one to the
 * other. The remaining groups hold string keys for support ticket fields, names of info lookups
 * for each integration, and campaign fields.
 */
package com.zoho.salesiq.integration;

public class IntegConstants {

    /**
     * An inner class rather than a static nested one, but its fields are compile-time constants,
     * so they are read as IntegConstants.Integrations.ZCRM without any instance. The ids are not
     * consecutive: 2, 3, 6, 10, 11, 12 and 16.
     */
    public class Integrations{
        public static final int ZCRM = 2;
        public static final int ZSUPPORT = 3;
        public static final int ZCAMPAIGN = 6;
        public static final int MAILCHIMP = 10;
        public static final int ZENDESK = 11;
        public static final int SALESFORCE = 12;
		public static final int CLEARBIT = 16;
    }

    /**
     * Display or service names matching the entries of Integrations by position, for example ZCRM
     * and "ZohoCRM".
     */
    public static class ServiceName{
        public static final String ZOHOCRM = "ZohoCRM";
        public static final String ZSUPPORT = "ZSupport";
        public static final String ZOHOCAMPAIGN = "ZohoCampaign";
        public static final String MAILCHIMP = "MailChimp";
        public static final String ZENDESK = "ZenDesk";
        public static final String SALESFORCE = "Salesforce";
		public static final String CLEARBIT = "Clearbit";
    }

    /*ZSupport*/
    public static class SupportTicketKeys{
        /**
         * Field names of a support ticket record; REQ_ID and CASEID are separate keys, "id" and
         * "caseid".
         */
        public static final String REQ_ID = "id";
        public static final String EMAIL = "email";
        public static final String PRIORITY = "priority";
        public static final String SUBJECT = "subject";
        public static final String CASEID = "caseid";
        public static final String CREATEDBY = "created_by";
        public static final String STATUS = "status";
        public static final String DUE_DATE = "due_date";
        public static final String URL = "url";
        public static final String TAGS = "tags";
        public static final String DEPT = "dept";
        public static final String CTIME = "ctime";
    }

    /**
     * Names of info lookups, each a "Get..." string, for CRM fields and users, support senders,
     * departments and tags, campaign content, and the Salesforce counterparts of the CRM lookups.
     */
    public class IntegInfo{
        public static final String ZCRM_CONTACT_FIELDS = "GetCRMContactFields";
        public static final String ZCRM_LEAD_FIELDS = "GetCRMLeadFields";
        public static final String ZCRM_POTENTIAL_FIELDS= "GetCRMPotentialFields";
        public static final String SUPPORT_EMAILS = "GetSupportFromEmails";
        public static final String ZCRM_USERS = "GetCRMUser";
        public static final String ZENDESK_DEPTS = "GetSupportDepartment";
        public static final String ZENDESK_TAGS = "GetSupportTags";
		public static final String CAMPAIGN_INFO = "GetCampaignContent";
		public static final String SALESFORCE_CONTACT_FIELDS = "GetSalesforceUserContactFields";
        public static final String SALESFORCE_LEAD_FIELDS = "GetSalesforceUserLeadFields";
        public static final String SALESFORCE_POTENTIAL_FIELDS= "GetSalesforceUserPotentialFields";
        public static final String SALESFORCE_USERS = "GetSalesforceUser";
    }

    /**
     * Field names of a campaign record; ID and STATUS reuse the same strings as the support ticket
     * keys.
     */
    public static class CampaignKeys{
        public static final String ID = "id";
        public static final String NAME = "name";
        public static final String TIME = "time";
		public static final String STATUS = "status";
		public static final String URL = "url";
    }
}
