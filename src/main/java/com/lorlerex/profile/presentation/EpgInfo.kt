package com.lorlerex.profile.presentation

/** An entry of the EPG information that [ItemsResult] carries; its callers read no member of it. */
class EpgInfo
