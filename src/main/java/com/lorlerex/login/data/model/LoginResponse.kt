/*
 * Declares an empty login response type with no fields or behavior.
 */
package com.lorlerex.login.data.model

class LoginResponse()
