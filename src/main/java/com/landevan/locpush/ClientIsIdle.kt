package com.landevan.locpush

/** An error returned when a device-info update is refused because the client is idle. */
internal class ClientIsIdle(
    message: String = "The client is idle."
) : LocpushError(2, message)
