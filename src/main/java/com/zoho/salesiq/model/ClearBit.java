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
        private String legalName;
        private String logo;
        private boolean fuzzy;
        private Handle facebook;
        private Handle twitter;
        private Handle linkedin;
        private Handle crunchbase;

        /**
         * A company counts as valid only when its name is present.
         */
        public boolean isValid() {
            return name != null;
        }

        /**
         * A company without a name is empty (the live visitor screen then offers no company tab).
         */
        public boolean isEmpty() {
            return !isValid();
        }

        public String getName() {
            return name;
        }

        public String getLegalName() {
            return legalName;
        }

        public String getLogo() {
            return logo;
        }

        /**
         * True when Clearbit matched the company only approximately.
         */
        public boolean isFuzzy() {
            return fuzzy;
        }

        public Handle getFacebook() {
            return facebook;
        }

        public Handle getTwitter() {
            return twitter;
        }

        public Handle getLinkedin() {
            return linkedin;
        }

        public Handle getCrunchbase() {
            return crunchbase;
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
        private String title;
        private String bio;
        @SerializedName("name")
        private String companyname;
        private Handle facebook;
        private Handle twitter;
        private Handle linkedin;
        private Handle github;

        /**
         * True when the person record holds nothing beyond the name (so there is no person card to
         * show).
         */
        public boolean hasOnlyName() {
            return title == null && bio == null && companyname == null && location == null && gender == null
                    && seniority == null && facebook == null && twitter == null && linkedin == null && github == null;
        }

        public String getTitle() {
            return title;
        }

        public String getBio() {
            return bio;
        }

        /**
         * The name of the person's company (JSON key "name").
         */
        public String getCompanyname() {
            return companyname;
        }

        public Handle getFacebook() {
            return facebook;
        }

        public Handle getTwitter() {
            return twitter;
        }

        public Handle getLinkedin() {
            return linkedin;
        }

        public Handle getGithub() {
            return github;
        }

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

    /**
     * A social profile (facebook, twitter, linkedin, crunchbase, github): only its handle is read.
     */
    public static class Handle implements Serializable {
        private String handle;

        public String getHandle() {
            return handle;
        }
    }
}
