package com.zoho.salesiq.util;

import unnamed.GlideModuleBase;

/**
 * Adds nothing of its own; behaviour comes entirely from GlideModuleBase.
 */
public class MyAppGlideModule extends GlideModuleBase {
}
