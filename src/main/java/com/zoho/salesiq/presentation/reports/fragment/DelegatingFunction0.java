/*
 * Wraps three zero-argument calls as one Kotlin Function0. The int fixed at construction picks
 * which call runs. The captured object is cast to the type that call expects only when invoke
 * runs.
 */
package com.zoho.salesiq.presentation.reports.fragment;

import kotlin.jvm.functions.Function0;

import unnamed.ScrollableStateHolder;

// Shared Function0 that runs one of several lambda bodies, picked by switching_field.
public final class DelegatingFunction0 implements Function0 {
    public final int switching_field;
    public final Object target;

    public DelegatingFunction0(Object target, int switchingField) {
        this.switching_field = switchingField;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Values 0 and 1 treat target as a ScrollableStateHolder. Every other value, negatives
        // included, falls to default and casts target to ReportFragment. A mismatched pair
        // therefore throws ClassCastException at invoke, not at construction.
        switch (this.switching_field) {
            case 0:
                return ReportFragment$ReportsView$1$1.maxScrollPosition((ScrollableStateHolder) this.target);
            case 1:
                return ReportFragment$ReportsView$1$1.currentScrollPosition((ScrollableStateHolder) this.target);
            default:
                return ReportFragment$onCreateView$1$1$1$2$2$1.resetExport((ReportFragment) this.target);
        }
    }
}
