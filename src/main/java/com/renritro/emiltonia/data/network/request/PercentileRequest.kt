/*
 * Wraps PercentileRequestBaby in a field named percentile.
 */
package com.renritro.emiltonia.data.network.request

data class PercentileRequest(val percentile: PercentileRequestBaby)
