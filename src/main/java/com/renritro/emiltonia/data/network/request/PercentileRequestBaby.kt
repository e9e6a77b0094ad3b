/*
 * Holds only the baby id nested inside PercentileRequest.
 */
package com.renritro.emiltonia.data.network.request

data class PercentileRequestBaby(val babyId: Int)
