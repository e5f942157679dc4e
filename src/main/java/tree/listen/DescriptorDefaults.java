/*
 * Exposes a shared EMPTY ChannelRepositoryImpl built from five F_2.j() results and the flag false.
 */
package tree.listen;

import kotlin.collections.F_2;

public abstract class DescriptorDefaults {

    public static final ChannelRepositoryImpl EMPTY = new ChannelRepositoryImpl(
            F_2.j(),
            F_2.j(),
            F_2.j(),
            F_2.j(),
            F_2.j(),
            false
    );

}
