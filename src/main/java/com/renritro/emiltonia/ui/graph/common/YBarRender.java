/*
 * Declares YBarRender, an empty class with no fields or methods.
 */
package com.renritro.emiltonia.ui.graph.common;

public class YBarRender{}
