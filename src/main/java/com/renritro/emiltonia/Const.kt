/*
 * Groups app-wide constants into nested objects: Int gender type codes, gender strings, string
 * tags and minimum input lengths for validation. All are const val, so they are compile-time
 * constants.
 */
package com.renritro.emiltonia

object Const {

    object Types {
        /**
         * These Int codes and the Genders strings below are separate sets; nothing here maps one
         * to the other.
         */
        const val TYPE_MALE = 0
        const val TYPE_FEMALE = 1
    }

    object Genders {
        const val MALE = "male"
        const val FEMALE = "female"
    }

    object Tag {
        /**
         * Each tag's string value is exactly its constant name.
         */
        const val NETWORK = "NETWORK"

        const val TAG_EMAIL = "TAG_EMAIL"
        const val TAG_PHONE = "TAG_PHONE"
        const val TAG_CODE = "TAG_CODE"
        const val TAG_FIELD = "TAG_FIELD"
        const val TAG_FIRST_NAME = "TAG_FIRST_NAME"
        const val TAG_LAST_NAME = "TAG_LAST_NAME"

        const val TAG_AGREEMENT = "TAG_AGREEMENT"
        const val TAG_QUESTION = "TAG_QUESTION"
        const val SWIPE_REFRESH = "SWIPE_REFRESH"

        const val TAG_PASSWORD = "TAG_PASSWORD"
        const val TAG_CONFIRM_PASSWORD = "TAG_CONFIRM_PASSWORD"
        const val TAG_OLD_PASSWORD = "TAG_OLD_PASSWORD"
    }

    object Validation {
        /**
         * Only minimum lengths are defined; there are no maximums here.
         */
        const val MIN_EMAIL_LENGTH = 3
        const val MIN_LENGTH = 1

        const val MIN_PHONE_LENGTH = 2

        const val MIN_PHONE_CODE_LENGTH = 1
        const val MIN_SMS_CODE_LENGTH = 6
        const val MIN_NAME_LENGTH = 2
        const val MIN_QUESTION_LENGTH = 4

        const val MIN_PASSWORD_LENGTH = 6

    }

}
