/*
 * Holds a browser package name and a flag marking it as the default. equals and hashCode use only
 * the package name, so the flag does not affect matches in collections.
 */
package com.zoho.accounts.zohoaccounts;

public class CustomTabBrowser {

    private boolean isDefault = false;
    private final String packageName;

    public CustomTabBrowser(String packageName){
        this.packageName = packageName;
    }

    public CustomTabBrowser(String packageName, boolean isDefault){
        this.packageName = packageName;
        this.isDefault = isDefault;
    }

    public String getPackageName(){
        return packageName;
    }

    @Override
    public boolean equals(Object obj) {
        CustomTabBrowser browser = (CustomTabBrowser) obj;
        // A null argument compares the package name with null, which yields false.
        return packageName.equals(browser != null ? browser.packageName : null);
    }

    @Override
    public int hashCode() {
        return packageName != null ? packageName.hashCode() : 0;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

}
