/*
 * Body for UserService.getUserByEmail; email is a var, so it can change after construction.
 */
package com.renritro.emiltonia.data.network.request

data class SearchEmailRequest(var email: String)
