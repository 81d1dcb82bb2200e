package com.zoho.salesiq.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The stored Clearbit data of a visitor (the CLEARBIT column, parsed with Gson): the company
 * ("Reveal") and the person ("Enrichment"). Passed to the info tabs as a Serializable argument, so
 * the nested types are Serializable too.
 */
public class ClearBit implements Serializable {

    @SerializedName("Reveal")
    private Company company;

    @SerializedName("Enrichment")
    private User user;

    public Company getCompany() {
        return company;
    }

    public User getUser() {
        return user;
    }

    public static class Company implements Serializable {
        private String description;
        private String location;
        private int foundedYear;
        private long employees;
        private long annualRevenue;
        private String phone;
        private String url;
        private List<String> emailAddresses;
        private String industry;
        private String type;
        private long marketCap;
        private long raised;
        private String sector;
        private List<String> tech;
        private List<String> tags;
        private String timeZone;
        private long alexaUsRank;
        private long alexaGlobalRank;
        private String name;

        /**
         * A company counts as valid only when its name is present.
         */
        public boolean isValid() {
            return name != null;
        }

        public String getDescription() {
            return description;
        }

        public String getLocation() {
            return location;
        }

        public int getFoundedYear() {
            return foundedYear;
        }

        public long getEmployees() {
            return employees;
        }

        public long getAnnualRevenue() {
            return annualRevenue;
        }

        public String getPhone() {
            return phone;
        }

        public String getUrl() {
            return url;
        }

        public List<String> getEmailAddresses() {
            return emailAddresses;
        }

        public String getIndustry() {
            return industry;
        }

        public String getType() {
            return type;
        }

        public long getMarketCap() {
            return marketCap;
        }

        public long getRaised() {
            return raised;
        }

        public String getSector() {
            return sector;
        }

        public List<String> getTech() {
            return tech;
        }

        public List<String> getTags() {
            return tags;
        }

        public String getTimeZone() {
            return timeZone;
        }

        public long getAlexaUsRank() {
            return alexaUsRank;
        }

        public long getAlexaGlobalRank() {
            return alexaGlobalRank;
        }
    }

    public static class User implements Serializable {
        private String fullName;
        private String gender;
        private String seniority;
        private String location;

        public String getFullName() {
            return fullName;
        }

        public String getGender() {
            return gender;
        }

        public String getSeniority() {
            return seniority;
        }

        public String getLocation() {
            return location;
        }
    }
}
