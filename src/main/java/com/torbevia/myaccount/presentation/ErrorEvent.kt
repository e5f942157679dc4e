package com.torbevia.myaccount.presentation

/**
 * What an account request ended in, for MyAccountViewModel.reduce: a failure carries its error;
 * the subclasses are the successes of the change-email, email-PIN and change-password requests.
 */
open class ErrorEvent(val error: Exception? = null)

class ChangeEmailSucceeded : ErrorEvent()

class EmailPinSucceeded : ErrorEvent()

class PasswordChangeSucceeded : ErrorEvent()
