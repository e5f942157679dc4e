// Stand-in for the Huawei player SDK's (not served by any registry) lock object: the player code
// only holds one to synchronize on.
package com.huawei.dmpbase;

public class DmpLock {
}
