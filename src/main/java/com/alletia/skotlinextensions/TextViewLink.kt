/*
 * Mutable pairing of a text string with a no-argument callback.
 */
package com.alletia.skotlinextensions

data class TextViewLink(var text: String, var action: () -> (Unit))
