/*
 * Event object carrying the email address that a search is for.
 */
package com.renritro.emiltonia.events

class SearchEmail(val email: String)
