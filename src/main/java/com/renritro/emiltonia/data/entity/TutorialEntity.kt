/*
 * Holds a number string and a title; because it is not a data class, equality is by reference.
 */
package com.renritro.emiltonia.data.entity

class TutorialEntity(val number: String, val title: String)
