package com.lorlerex.common.data.models.requests

/**
 * Base request
 *
 */
abstract class BaseRequest
