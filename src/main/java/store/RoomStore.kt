package store

import usermodules.UserModule

/** The user modules App passes to AppComponent; kind tells them apart (2 login, 8 player, 11 profile, 19 configuration). */
class RoomStore(val kind: Int) : UserModule
