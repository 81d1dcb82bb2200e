/*
 * Declares the one method a component implements to fill a BottomSheetFragment's injected members.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.fragments;

public interface BottomSheetFragment_GeneratedInjector {
    void injectBottomSheetFragment(com.zoho.salesiq.presentation.articlesandfaqs.fragments.BottomSheetFragment bottomSheetFragment);
}
