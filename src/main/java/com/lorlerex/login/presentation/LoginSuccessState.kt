/*
 * Login result variant that carries the LoginSuccess response, such as the Destination.Login
 * success emitted by LoginResultHandler.
 */
package com.lorlerex.login.presentation

import com.lorlerex.common.data.models.LoginSuccess

class LoginSuccessState(val response: LoginSuccess) : LoginResult()
