/*
 * A serializable type with no fields or methods of its own.
 */
package com.zoho.salesiq.model;

import java.io.Serializable;

public class Visitor implements Serializable {
}
