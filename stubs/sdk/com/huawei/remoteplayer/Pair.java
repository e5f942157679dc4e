// Stand-in for the Huawei player SDK's (not served by any registry) pair of two values.
package com.huawei.remoteplayer;

public class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
